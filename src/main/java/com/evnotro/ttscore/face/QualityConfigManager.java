/*
 * Loads one quality level's thresholds from quality_config.json in assets into a shared instance.
 * The JSON is parsed as a map from level name to QualityConfig, and the requested level picks its
 * entry by index into LEVEL_NAMES. Callers run readQualityFile first, then read the result through
 * getConfig.
 */
package com.evnotro.ttscore.face;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 按质量等级读取 assets/quality_config.json 中的人脸质量阈值
 */
public class QualityConfigManager {
    /**
     * Each constant is the index of its name in LEVEL_NAMES; for example, QUALITY_HIGH is 2, which
     * selects the "high" entry.
     */
    public static final int QUALITY_NORMAL = 0;
    public static final int QUALITY_LOW = 1;
    public static final int QUALITY_HIGH = 2;

    private static final String[] LEVEL_NAMES = {"normal", "low", "high"};
    private static QualityConfigManager instance;
    private QualityConfig mConfig;

    private QualityConfigManager() {
    }

    /**
     * Created lazily on first call, so every caller shares one mConfig.
     */
    public static QualityConfigManager getInstance() {
        if (instance == null) {
            instance = new QualityConfigManager();
        }
        return instance;
    }

    public void readQualityFile(Context context, int qualityLevel) {
        // Clearing first means an out-of-range level, or any exception while opening or parsing,
        // leaves getConfig() returning null rather than the previously loaded level.
        mConfig = null;
        if (qualityLevel < 0 || qualityLevel >= LEVEL_NAMES.length) {
            return;
        }
        try (InputStreamReader reader = new InputStreamReader(
                context.getAssets().open("quality_config.json"), StandardCharsets.UTF_8)) {
            Map<String, QualityConfig> levels = new Gson().fromJson(reader,
                    new TypeToken<Map<String, QualityConfig>>() {
                    }.getType());
            // A level name absent from the JSON also leaves mConfig null.
            mConfig = levels.get(LEVEL_NAMES[qualityLevel]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null until a readQualityFile call has succeeded.
     */
    public QualityConfig getConfig() {
        return mConfig;
    }
}
