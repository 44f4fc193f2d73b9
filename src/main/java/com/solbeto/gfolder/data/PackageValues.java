/*
 * Wraps one ContentValues row that holds a package name under PACKAGE_NAME and a category number
 * under CATEGORIES.
 */
package com.solbeto.gfolder.data;

import android.content.ContentValues;

public final class PackageValues {
    private ContentValues values = new ContentValues();

    public PackageValues() {
    }

    public PackageValues(String paramString, int paramInt) {
        setPackageInfo(paramString, paramInt);
    }

    /**
     * Returns the field itself, so changes made through it show in this object.
     */
    public final ContentValues getValues() {
        return this.values;
    }

    public final PackageValues setPackageInfo(String paramString, int paramInt) {
        // Clearing first makes each call replace the whole row rather than merge with it.
        // Returning this lets calls chain.
        this.values.clear();
        this.values.put("PACKAGE_NAME", paramString);
        this.values.put("CATEGORIES", paramInt);
        return this;
    }

    public final String getPackageName() {
        return this.values.getAsString("PACKAGE_NAME");
    }
}
