# Links the resources by aapt and puts the AARs' classes on the class path.
cd target
for a in dependency/*.aar;do d=${a%.aar};unzip -qo $a -d $d;unzip -qo $d/classes.jar -d classes
[ -d $d/res ]&&S="$S -S $d/res"&&P=$P:`sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml`;done
mkdir -p gen
aapt p -fm --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S -I /usr/share/android-framework-res/framework-res.apk -J gen -F res.apk --extra-packages com.zm.sport_zy:magicx.ad$P
javac -d classes `find gen -name R.java`
