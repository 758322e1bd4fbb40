/*
 * A cookie store that adds nothing to ADGSOStorage and uses the same preferences file.
 */
package com.socdm.d.adgeneration;

import android.content.Context;

public class ADGMedibaStorage extends ADGSOStorage {
    public ADGMedibaStorage(Context context) {
        super(context);
    }
}
