/*
 * An OkHttp interceptor that adds the gender, xo and xi parameters to each outgoing request, then
 * reads the whole response into memory. For a POST with a form body, it rebuilds the form with the
 * extra fields. Any other request, including a POST whose body is not a FormBody, gets the fields
 * as URL query parameters instead. The noNeedGender flag set at construction only decides whether
 * gender is added. xo and xi are added in every case.
 */
package com.talnodex.common.https;

import com.common.theone.utils.ConfigUtils;
import com.talnodex.common.util.GenderUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestParamInterceptor implements Interceptor {

    /**
     * False by default, so the no-argument constructor produces an interceptor that adds gender.
     */
    private boolean noNeedGender = false;//是否不需要添加性别字段

    public RequestParamInterceptor() {
    }

    public RequestParamInterceptor(boolean noNeedGender) {
        this.noNeedGender = noNeedGender;
    }

    private final String TAG = RequestParamInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request addParam = addParam(chain.request());
        Response response = chain.proceed(addParam);
        // bytes() reads the whole body and uses it up. A new body made from the same bytes has to
        // be attached before the response is passed on, or later readers would find the body
        // already consumed.
        byte[] datas = response.body().bytes();

        return response.newBuilder()
                .body(ResponseBody.create(null, datas))
                .build();
    }

    private Request addParam(Request request) {
        if (request.method().equals("POST")) {
            // Collecting the fields in a HashMap drops repeated names and loses the original
            // order. For example, a form of a=1&a=2 leaves only a=2, and fields come out in hash
            // order.
            Map<String, String> params = new HashMap<>();
            if (request.body() instanceof FormBody) {
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) request.body();

                //把原来的参数添加到新的构造器
                for (int i = 0; i < formBody.size(); i++) {
                    params.put(formBody.name(i), formBody.value(i));
                }
                //添加有效的form参数
                if (!noNeedGender) {
                    // put replaces any gender the caller already sent with the value from
                    // GenderUtil.
                    params.put("gender", GenderUtil.getGender());
                }
                // xo and xi are added whatever the noNeedGender flag says.
                params.put("xo", ConfigUtils.getMiitOaid());
                params.put("xi",ConfigUtils.getMd5Udid());
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Prints each key to standard output as it is copied into the new form.
                    System.out.println("Key = " + entry.getKey());
                    bodyBuilder.add(entry.getKey(), entry.getValue());
                }
                //把新的参构造成新的body对象
                formBody = bodyBuilder
                        .build();
                //把新的body对象添加到request中
                return request.newBuilder().post(formBody).build();
            }
        }
        // Reached for every non-POST request and for a POST whose body is not a FormBody, for
        // example a JSON body. setQueryParameter replaces an existing parameter of the same name
        // rather than adding a second one.
        HttpUrl url = request.url();
        HttpUrl.Builder builder;
        if (!noNeedGender) {
            builder = url
                    .newBuilder()
                    .setQueryParameter("gender", GenderUtil.getGender())
                    .setQueryParameter("xo", ConfigUtils.getMiitOaid())
                    .setQueryParameter("xi",ConfigUtils.getMd5Udid());
        } else {
            builder = url
                    .newBuilder()
                    .setQueryParameter("xo", ConfigUtils.getMiitOaid())
                    .setQueryParameter("xi",ConfigUtils.getMd5Udid());
        }
        HttpUrl newurl = builder.build();
        // Keeps the original method and body and swaps in only the new URL.
        return request.newBuilder().method(request.method(), request.body()).url(newurl).build();
    }
}
