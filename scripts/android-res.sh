#!/usr/bin/env bash
# Maven's generate-sources step (pom.xml): what the Android Gradle plugin would do, done with Debian's aapt.
# 1. unpacks every AAR (target/aar-files, put there by maven-dependency-plugin) and puts its classes on the
#    class path (target/classes; test-only AARs in target/test-classes);
# 2. rewrites for aapt v1 what it cannot read (on copies in target/, never in src/), packs the resources
#    into target/resources.ap_ and writes R: the app's R (pe.cubicol.android.nsfatima), its R.navigation,
#    and for each library package an R whose classes extend the app's.
# usage: android-res.sh BASEDIR TARGET FRAMEWORK_RES_APK
set -euo pipefail
base=$1 target=$2 framework=$3
pkg=pe.cubicol.android.nsfatima

mkdir -p "$target/classes" "$target/test-classes"
rm -rf "$target/aar"
resdirs=()
for scope in main test; do
  out=$target/classes; [ $scope = test ] && out=$target/test-classes
  for aar in "$target/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ $scope = test ] && [ -e "$target/aar-files/main/$name.aar" ] && continue
    dir=$target/aar/$name
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    # The pre-AndroidX support libraries (under material-calendarview) bring classes only: their resources
    # repeat androidx core's in formats aapt refuses together.
    case $name in com.android.support.*) continue ;; esac
    if [ $scope = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resdirs+=("$dir"); fi
  done
done
for out in "$target/classes" "$target/test-classes"; do
  rm -rf "$out/module-info.class" "$out/META-INF/MANIFEST.MF" "$out/META-INF/versions"
done

# App resources: res/navigation is not known to aapt v1; it goes in as res/xml, R.navigation is added below.
rm -rf "$target/app-res" && cp -r "$base/src/main/res" "$target/app-res"
for d in "$target"/app-res/navigation*; do
  [ -d "$d" ] || continue
  x=$target/app-res/xml${d##*/navigation}; mkdir -p "$x"; mv "$d"/* "$x"/; rmdir "$d"
done
find "$target/app-res" -name '*.xml' -exec sed -i 's#@navigation/#@xml/#g' {} +
# aapt v1 rejects forward id references: every @id/x becomes @+id/x in layouts and xml.
for d in "$target"/app-res/layout* "$target"/app-res/xml* "${resdirs[@]/%//res/layout}"; do
  [ -d "$d" ] && find "$d" -name '*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
done
for dir in "${resdirs[@]}"; do
  for v in "$dir"/res/values*/*.xml; do
    [ -e "$v" ] || continue
    sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
           -e 's#<attr format="[a-z|]*" name="android:\([^"]*\)"/>#<attr name="android:\1"/>#g' "$v"
  done
done

rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
args=(package -f -m --auto-add-overlay --no-crunch -M "$base/src/main/AndroidManifest.xml" -S "$target/app-res")
for dir in "${resdirs[@]}"; do args+=(-S "$dir/res"); done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
args+=(-I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_")
aapt "${args[@]}"

# The app's R: classes open to the libraries' R classes (below), and R.navigation with the ids aapt gave the graphs (in R.xml).
r=$target/generated-sources/r/${pkg//.//}/R.java
sed -i 's/public static final class \([a-z]*\) {/public static class \1 {/' "$r"
nav=$(ls "$base"/src/main/res/navigation*/*.xml 2>/dev/null | xargs -rn1 basename | sed "s/.xml$//" | sort -u || true)
if [ -n "$nav" ]; then
  { echo "    public static class navigation {"
    for n in $nav; do echo "        public static final int $n = xml.$n;"; done
    echo "    }"; } > "$target/nav.java"
  sed -i '$d' "$r" && cat "$target/nav.java" >> "$r" && echo "}" >> "$r"
fi
# One R per library package, its classes extending the app's (aapt's --extra-packages writes megabytes).
n=0
for dir in "${resdirs[@]}"; do
  lp=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$lp" ] && [ "$lp" != "$pkg" ] && [ -s "$dir/R.txt" ] || continue
  f=$target/generated-sources/r/${lp//.//}/R.java
  [ -e "$f" ] && continue
  mkdir -p "$(dirname "$f")"
  { echo "package $lp;"; echo "public final class R {"
    for t in $(awk '{print $2}' "$dir/R.txt" | sort -u); do
      echo "  public static final class $t extends $pkg.R.$t {}"
    done; echo "}"; } > "$f"
  n=$((n+1))
done
echo "android-res: ${#resdirs[@]} AAR resource dirs, $n library R classes"
