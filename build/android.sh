#!/bin/bash
# Android build steps that Maven has no plugin for here: unpack the AARs' classes onto the class paths, link the
# resources with Debian's aapt2 against framework-res.apk keeping the ids of the given R.java, and tell Robolectric
# where the manifest and the resource table are. Run by maven-antrun-plugin in generate-sources.
set -e
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/res-flat" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/res-flat" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

LIBS=() PKGS=()
unpack() { # folder of AARs, class folder
  for aar in $(find "$1" -name '*.aar' | sort); do
    n=$(basename "$aar" .aar); d=$T/aar-x/$n
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      aapt2 compile --dir "$d/res" -o "$T/res-flat/$n.zip"
      LIBS+=(-R "$T/res-flat/$n.zip")
    fi
    if [ -s "$d/R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
  done
}
unpack "$T/aars" "$T/classes"
[ -d "$T/test-aars" ] && unpack "$T/test-aars" "$T/test-classes"

# the ids of the given R.java, for aapt2 --stable-ids
awk '/public static final class [a-z]+ *\{/ { t = $5 }
     /public static final int [A-Za-z0-9_]+ *= *[0-9]+;/ && t != "styleable" {
       v = $0; sub(/.*= */, "", v); sub(/;.*/, "", v)
       printf "com.alleto.LoudiInHand:%s/%s = 0x%08x\n", t, $5, v }' \
  src/main/java/com/alleto/LoudiInHand/R.java > "$T/stable-ids.txt"

aapt2 compile --dir src/main/res -o "$T/res-flat/app.zip"
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt2 link -o "$T/resources.ap_" -I "$FW" --manifest src/main/AndroidManifest.xml "${ASSETS[@]}" \
  "${LIBS[@]}" -R "$T/res-flat/app.zip" --auto-add-overlay --stable-ids "$T/stable-ids.txt" \
  --java "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
# the app's R is the given src/main/java/com/alleto/LoudiInHand/R.java: every resource linked under one of its names
# must have its id
GEN=$T/generated-sources/r/com/alleto/LoudiInHand/R.java
awk '/public static final class [a-z]+ *\{/ { t = $5 }
     /public static final int [A-Za-z0-9_]+=0x/ { split($5, kv, "=0x"); sub(/;.*/, "", kv[2])
       printf "com.alleto.LoudiInHand:%s/%s = 0x%s\n", t, kv[1], kv[2] }' "$GEN" | sort > "$T/linked-ids.txt"
BAD=$(sort "$T/stable-ids.txt" | join - "$T/linked-ids.txt" | awk '$3 != $5')
if [ -n "$BAD" ]; then echo "ids differ from R.java: $BAD"; exit 1; fi
rm "$GEN"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.alleto.LoudiInHand
PROPS
