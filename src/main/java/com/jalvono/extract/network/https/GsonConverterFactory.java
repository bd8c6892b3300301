/*
 * Retrofit converter factory that only handles response bodies. It reads the body as text and
 * parses it with Gson into the requested type. When the result is a ResultEntity, it parses the
 * same text again into a JSONObject and attaches it. Request bodies are left to other factories,
 * since none is overridden here.
 */
package com.jalvono.extract.network.https;

import com.google.gson.Gson;
import com.jalvono.extract.entity.ResultEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads replies with Gson; a ResultEntity also keeps the whole reply as a JSONObject, which the
 * H5 pages are fed with.
 */
public class GsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    // string() reads the whole body into memory and can be called only once, so
                    // the text is kept for the second parse.
                    String json = value.string();
                    Object result = gson.fromJson(json, type);
                    if (result instanceof ResultEntity) {
                        ((ResultEntity) result).setResultJson(new JSONObject(json));
                    }
                    return result;
                } catch (JSONException e) {
                    throw new IOException(e);
                } finally {
                    // Closes the body whether parsing succeeds or fails.
                    value.close();
                }
            }
        };
    }
}
