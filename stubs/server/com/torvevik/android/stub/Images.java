/* Part of the API stand-in (see ApiServer): pictures under /img/, uploads first, else a plain placeholder. */
package com.torvevik.android.stub;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

final class Images {
    /** Uploaded files by path, e.g. "/img/upload/abc.png". */
    static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();
    /** Key prefixes the OSS tokens (ProfileApi, oss/token.do) allow a PUT to, e.g. "/img/upload/oss1-ab12". */
    static final Set<String> PUT_ALLOWED = ConcurrentHashMap.newKeySet();

    private Images() {
    }

    static Object serve(ApiServer.Req req) throws Exception {
        if (req.body.length > 0) {
            // an OSS PUT: only to the key a token named
            boolean allowed = false;
            for (String prefix : PUT_ALLOWED) {
                allowed |= req.path.startsWith(prefix);
            }
            if (!allowed) {
                return new ApiServer.Reply(403, "text/plain", "AccessDenied".getBytes());
            }
            UPLOADS.put(req.path, req.body);
            return new ApiServer.Reply(200, "text/plain", new byte[0]);
        }
        byte[] upload = UPLOADS.get(req.path);
        if (upload != null) {
            return new ApiServer.Reply(200, "image/png", upload);
        }
        // one solid colour per name, so that pictures can be told apart
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((req.path.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new ApiServer.Reply(200, "image/png", out.toByteArray());
    }
}
