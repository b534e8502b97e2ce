// Stand-in for Mob's MobLink Scene (served only from the vendor's own repository).
package com.mob.moblink;

public class Scene {
}
