/*
 * Loads strings, bitmaps and raw streams from the app resources of the activity, either by
 * resource id or by looking up a name in the app package. The constructor builds two DrawFont
 * instances from font bitmaps through getImage, and keeps the GameSounds it is given in a public
 * field.
 */
package com.pelmefen.creaturesadventure.misc;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.pelmefen.creaturesadventure.R;

import java.io.InputStream;

public class ResourcesManager {

    private Activity activity;
    public GameSounds sounds;
    public DrawFont smallFont, bigFont;

    public ResourcesManager(Activity activity, GameSounds sounds) {
        this.activity = activity;
        this.sounds = sounds;

        smallFont = new DrawFont(getImage(R.drawable.font), 7, 10, Color.WHITE);
        bigFont = new DrawFont(getImage(R.drawable.font_big), 9, 12, 0);
    }

    // получение текста
    public String getText(int resourceId) {
        return activity.getText(resourceId).toString();
    }

    // получение текста по коду
    public String getTextByCode(String resName) {
        Resources resources = activity.getResources();
        // getIdentifier returns 0 when no string of that name exists, and getText is then called
        // with id 0.
        int resId = resources.getIdentifier(resName, "string", activity.getPackageName());
        return getText(resId);
    }

    // получение изображения
    public Bitmap getImage(int imageId) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        // With inTargetDensity at 160 the bitmap is scaled to the baseline density whatever the
        // screen density is, so sprite sizes in pixels stay the same on every device.
        options.inTargetDensity = 160;

        return BitmapFactory.decodeResource(activity.getResources(), imageId, options);
    }

    // получение изображения по коду
    public Bitmap getImageByCode(String imageName) {
        Resources resources = activity.getResources();
        int resId = resources.getIdentifier(imageName, "drawable", activity.getPackageName());
        return getImage(resId);
    }

    // получение потока
    public InputStream openInputStream(String filename) {
        Resources resources = activity.getResources();
        // With a null type the name itself has to carry the type, in "type/name" form such as a
        // raw resource path.
        int resId = resources.getIdentifier(filename, null, activity.getPackageName());
        return resources.openRawResource(resId);
    }
}
