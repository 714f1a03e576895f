/*
 * Builds a multipart POST whose whole body is assembled and serialized once, in the constructor,
 * so the body and content-type accessors only return stored values. Each text parameter becomes a
 * plain-text part in the platform default charset, and each file parameter is read from the path
 * given as its map value. The constructor needs a non-null stringParams map, but fileParams may be
 * null. One override sets a cancellation flag and another reports it.
 */
package com.yy.only.remote;

import com.duowan.mobile.netroid.b.e;
import com.duowan.mobile.netroid.p;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.protocol.HTTP;

public final class MultipartRequest extends e {
    /**
     * Holds the serialized entity bytes. It stays null if writing the entity throws an
     * IOException.
     */
    byte[] body;
    /**
     * Comes from the built entity, so it carries the same multipart boundary that separates the
     * parts in body.
     */
    String contentType;

    private boolean canceled = false;

    public MultipartRequest(String url, Map<String, String> stringParams, Map<String, String> fileParams,
            p<String> listener) {
        // method 1 is POST
        super(1, url, listener);
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        builder.setCharset(Charset.defaultCharset());
        for (Map.Entry<String, String> entry : stringParams.entrySet()) {
            builder.addTextBody(entry.getKey(), entry.getValue(),
                    ContentType.create(HTTP.PLAIN_TEXT_TYPE, Charset.defaultCharset()));
        }

        if (fileParams != null) {
            for (Map.Entry<String, String> entry : fileParams.entrySet()) {
                File file = new File(entry.getValue());
                String key = entry.getKey();
                ContentType ct = ContentType.DEFAULT_BINARY;
                // The part type is chosen from the key text alone. For example, key "image" gets
                // image/jpeg, and key "zipFile" keeps the default binary type.
                if (key.contains("image") || key.contains("Image")) {
                    ct = ContentType.create("image/jpeg", (Charset) null);
                }
                builder.addBinaryBody(key, file, ct, file.getName());
            }
        }

        HttpEntity entity = builder.build();
        this.contentType = entity.getContentType().getValue();
        this.body = null;
        try {
            // Writing the entity here reads every file part into memory. From construction on, the
            // request holds the full upload as a byte array.
            ByteArrayOutputStream stream = new ByteArrayOutputStream((int) entity.getContentLength());
            entity.writeTo(stream);
            this.body = stream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // content type of the multipart body
    @Override
    public final String j() {
        return this.contentType;
    }

    // serialized multipart body
    @Override
    public final byte[] k() {
        return this.body;
    }

    @Override
    public final void g() {
        // The flag is never cleared in this class.
        canceled = true;
    }

    @Override
    public final boolean x() {
        return canceled;
    }

}
