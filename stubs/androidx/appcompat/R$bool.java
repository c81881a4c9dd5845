// Stand-in for the class named androidx.appcompat.R$bool in merged code: reads a byte range of a raw
// resource or stream as UTF-8 text.
package androidx.appcompat;

import android.content.Context;
import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class R$bool {

    /** length bytes from offset of the raw resource called name in the context's package. */
    public static String zza(Context context, String name, long offset, int length) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "raw", context.getPackageName());
        try (InputStream in = resources.openRawResource(id)) {
            return zza(in, offset, length);
        } catch (IOException e) {
            throw new RuntimeException("Failed to read raw resource " + name, e);
        }
    }

    /** length bytes from offset of the stream (fewer if it ends first). */
    public static String zza(InputStream in, long offset, int length) throws IOException {
        long toSkip = offset;
        while (toSkip > 0) {
            long skipped = in.skip(toSkip);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    break;
                }
                skipped = 1;
            }
            toSkip -= skipped;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(length, 0));
        byte[] buffer = new byte[8192];
        int remaining = length;
        while (remaining > 0) {
            int read = in.read(buffer, 0, Math.min(buffer.length, remaining));
            if (read < 0) {
                break;
            }
            out.write(buffer, 0, read);
            remaining -= read;
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
