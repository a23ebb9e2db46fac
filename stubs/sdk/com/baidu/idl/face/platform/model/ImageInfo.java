/* Stand-in for the Baidu face SDK's ImageInfo: one captured face image, Base64-encoded. */
package com.baidu.idl.face.platform.model;

public class ImageInfo {
    private String base64;

    public ImageInfo() {
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }
}
