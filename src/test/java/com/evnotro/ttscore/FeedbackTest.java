/*
 * Tests the feedback form opened from Mine for member 13800000001. One test submits a type,
 * content and a phone number; the other checks the empty-content toast, the 100-character cap and
 * the missing-phone toast. The counter under the content box is read as text and compared with the
 * typed length.
 */
package com.evnotro.ttscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evnotro.ttscore.activity.FeedbackActivity;
import com.evnotro.ttscore.activity.MainActivity;

import org.junit.Test;

public class FeedbackTest extends AppTestBase {

    private static FeedbackActivity openFeedback() {
        MainActivity main = openMine("13800000001");
        main.findViewById(R.id.tv_mine_feedback).performClick();
        return (FeedbackActivity) next(main);
    }

    @Test
    public void submitsTypeContentAndPhone() {
        FeedbackActivity feedback = openFeedback();
        RadioGroup types = feedback.findViewById(R.id.group_feedback);
        // The first type is checked by default, so clicking the second tests a change of
        // selection.
        assertTrue(((RadioButton) types.getChildAt(0)).isChecked());
        types.getChildAt(1).performClick();
        ((EditText) feedback.findViewById(R.id.edit_feedback_content)).setText("第三讲视频有杂音");
        // The eight typed characters give the counter "8/100".
        assertEquals("8/100", text(feedback.findViewById(R.id.textView6)).trim());
        ((EditText) feedback.findViewById(R.id.edit_feedback_phone)).setText("13800000001");
        feedback.findViewById(R.id.tv_feedback_submit).performClick();
        assertEquals("提交成功，请等待审核~", toastText());
    }

    @Test
    public void needsContentAndPhoneAndKeepsContentTo100Characters() {
        FeedbackActivity feedback = openFeedback();
        feedback.findViewById(R.id.tv_feedback_submit).performClick();
        assertEquals("请填写你的意见反馈，感谢您的支持~（必填）", toastText());

        EditText content = feedback.findViewById(R.id.edit_feedback_content);
        // 120 characters go in but the field keeps 100 and the counter reads 100/100, so the cap
        // holds while typing, not only at submit.
        content.setText("很好".repeat(60));
        assertEquals(100, content.getText().length());
        assertEquals("100/100", text(feedback.findViewById(R.id.textView6)).trim());
        feedback.findViewById(R.id.tv_feedback_submit).performClick();
        // With content present, the next check at submit is the phone number.
        assertEquals("请输入手机号码，以便于工作人员与您联系", toastText());
    }
}
