// Stand-in for Mob's MobLink (served only from the vendor's own repository): no links, so no scene is ever restored.
package com.mob.moblink;

import android.app.Activity;
import android.content.Intent;

public class MobLink {

    private MobLink() {
    }

    public static void updateNewIntent(Intent intent, Activity activity) {
    }
}
