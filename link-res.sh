#!/bin/sh
set -e
cd target
for a in dependency/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  [ ! -d $d/res ] || res="$res -S target/$d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ ! -s $d/R.txt ] || [ $p = androidx.recyclerview ] || pk=$pk:$p
done
sed -i 's/<id name=/<item type="id" name=/' dependency/*/res/values/*.xml
mkdir -p gen classes/com/android/tools
cd ..
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -I /usr/share/android-framework-res/framework-res.apk -J target/gen -F target/app.ap_ --extra-packages ${pk#:}
echo android_resource_apk=$PWD/target/app.ap_ > target/classes/com/android/tools/test_config.properties
