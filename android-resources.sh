#!/usr/bin/env bash
# Unpacks the Android archives in target/aar into the class path, and compiles the app's resources
# with theirs through Debian's aapt into R classes and target/resources.ap_ for Robolectric.
set -e
aar=target/aar
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p target/classes target/test-classes target/generated-sources/r
for a in $aar/test/*.aar; do
  unzip -p "$a" classes.jar > "${a%.aar}.jar"
  unzip -qo "${a%.aar}.jar" -d target/test-classes -x 'META-INF/*' > /dev/null
done
res=()
packages=
for a in $aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes -x 'META-INF/*' > /dev/null
  [ -d "$d/res" ] || continue
  # aapt 10 knows ids only in their older form.
  sed -i 's/<id name=/<item type="id" name=/' "$d"/res/values/*.xml 2>/dev/null || true
  res+=(-S "$d/res")
  package=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
  # The PhotoEditor library's R is in src/main/java, its ids pinned by res/values/public.xml.
  [ "$package" = ja.burhanrashid52.photoeditor ] || packages=$packages:$package
done
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" \
  -S src/main/res "${res[@]}" -M src/main/AndroidManifest.xml -I $framework \
  -J target/generated-sources/r -F target/resources.ap_
