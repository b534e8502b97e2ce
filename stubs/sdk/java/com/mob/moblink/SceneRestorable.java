// Stand-in for Mob's MobLink SceneRestorable (served only from the vendor's own repository).
package com.mob.moblink;

public interface SceneRestorable {
    void onReturnSceneData(Scene scene);
}
