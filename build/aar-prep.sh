#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources) in the project dir, after
# maven-dependency-plugin copied every AAR to target/aar/main (compile+runtime scope) and target/aar/test (test scope).
#  1. unzip each AAR; its classes.jar and libs/*.jar go into target/classes (main) or target/test-classes (test)
#  2. aapt: R.java for the app and each library package that has resources, plus the resource APK target/app.ap_
#  3. Robolectric's com/android/tools/test_config.properties on the test class path
set -eu
APP_PACKAGE=com.my.mygamesapp
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=target
# up to date? (nothing newer than the last resource APK)
if [ -f $T/app.ap_ ] && [ -z "$(find pom.xml build/aar-prep.sh src/main/AndroidManifest.xml src/main/res src/main/assets $T/aar -newer $T/app.ap_ | head -1)" ]; then
  exit 0
fi
res_args=""; pkgs=""
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  mkdir -p "$out"
  for aar in $T/aar/$scope/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF'
    done
    if [ $scope = main ]; then
      if [ -d "$d/res" ]; then
        # aapt 1 predates forms newer AARs use: <id name=".."/> and format= on an android: attr in values,
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
          -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
        # ... and needs an id declared before a layout refers to it: make every @id/ an @+id/
        find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
        res_args="$res_args -S $d/res"
      fi
      # library code reads its ids from R in its own package: let aapt write one there too
      [ -s "$d/R.txt" ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
  done
done

rm -rf $T/r.tmp; mkdir -p $T/r.tmp $T/generated-sources/r
assets=""; [ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  -S src/main/res $res_args $assets --extra-packages "${pkgs#:}" -J $T/r.tmp -F $T/app.ap_ \
  > $T/aapt.log 2>&1 || { cat $T/aapt.log; exit 1; }
# copy only changed R.java files, so javac does not see fresh sources on every build
(cd $T/r.tmp && find . -name R.java) | while read -r f; do
  mkdir -p "$T/generated-sources/r/${f%/R.java}"
  cmp -s "$T/r.tmp/$f" "$T/generated-sources/r/$f" || cp "$T/r.tmp/$f" "$T/generated-sources/r/$f"
done

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=$APP_PACKAGE
PROPS
