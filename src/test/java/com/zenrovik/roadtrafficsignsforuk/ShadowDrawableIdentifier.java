package com.zenrovik.roadtrafficsignsforuk;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Host fix: Android's getIdentifier skips the leading '@' of "@drawable/name" (QuizActivity's
 * form), Robolectric's name parser does not; this drops it before the lookup.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class ShadowDrawableIdentifier extends ShadowArscAssetManager14 {

    @Implementation
    protected static int nativeGetResourceIdentifier(long ptr, String name, String defType, String defPackage) {
        return ShadowArscAssetManager14.nativeGetResourceIdentifier(ptr, name.startsWith("@") ? name.substring(1) : name, defType, defPackage);
    }
}
