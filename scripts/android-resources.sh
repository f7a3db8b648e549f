#!/usr/bin/env bash
# Puts the AARs' classes on the class path and builds R and the resource table with Debian's aapt.
# Run by Maven (exec-maven-plugin) in generate-sources, after copy-dependencies has put the AARs in target/aars.
set -eu
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar
res=(-S src/main/res -S stubs/res)
pkgs=com.pelletro.mylibrary:com.huxq17.floatball.libarary:com.youyi.yyviewsdklibrary

unpack() { # aar, classes folder
  local d=$T/aar/$(basename "$1" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 reads no aapt2 shorthand <id name="..."/>
    grep -rl '<id name=' "$d/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g; s#</id>#</item>#g'
    res+=(-S "$d/res")
  fi
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  fi
}

for a in $T/aars/main/*.aar; do unpack "$a" $T/classes; done
for a in $T/aars/test/*.aar; do
  [ -f "$T/aars/main/$(basename "$a")" ] || unpack "$a" $T/test-classes
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$pkgs" -J $T/generated-sources/r -F $T/resources.ap_

mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.pelletro.easysee
PROPS
