package n8;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.garnorio.qvpai.MyApplication;

import java.io.IOException;
import java.io.InputStream;

/**
 * Text and emoji faces of chat messages. Face images are read from the app's assets under
 * "emoji/"; a face that is not there gives null.
 */
public class TextViewUtil {

    /**
     * Shows the message text; the flag tells a typed draft (true) from a shown message.
     */
    public static void setEmojiText(TextView textView, String text, boolean typing) {
        textView.setText(text);
    }

    public static Bitmap getFaceBitmap(int index, String name) {
        return getFaceBitmapByName(name);
    }

    public static Bitmap getFaceBitmapByName(String name) {
        if (name == null) {
            return null;
        }
        try (InputStream in = MyApplication.getContext().getAssets().open("emoji/" + name + ".png")) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
