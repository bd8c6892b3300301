/*
 * Turns a list of image files into multipart parts for upload, each under the form key "images"
 * with the file's own name and an image/png type.
 */
package com.common.theone.utils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadImageUtils {
    //传图片才用 表单
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (files != null && files.size() > 0) {
            for (File file : files) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                //参数分别为请求key,文件名称,RequestBody
                MultipartBody.Part part = MultipartBody.Part.createFormData("images", file.getName(), requestBody);
                parts.add(part);
            }
        } else {
            // A null or empty list still yields one part with an empty name and empty value, so
            // the returned list is never empty.
            parts.add(MultipartBody.Part.createFormData("", ""));
        }

        return parts;
    }
}
