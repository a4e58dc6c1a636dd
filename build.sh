#!/bin/sh -e
# Builds the app in target/ and runs its test under Robolectric.
mkdir -p target/x target/gen && cd target
tar xzf $(npm pack -q @capacitor/android@6.2.2)
C=package/capacitor/src/main
d() { echo "<dependency><groupId>$1</groupId><artifactId>$2</artifactId><version>$3</version><type>${4:-jar}</type></dependency>"; }
a() { d androidx.$1 ${3:-$1} $2 aar; }
cat > pom.xml <<P
<project><modelVersion>4.0.0</modelVersion><groupId>t</groupId><artifactId>t</artifactId><version>1</version>
<dependencyManagement><dependencies>$(for l in process livedata; do a lifecycle 2.6.1 lifecycle-$l; done)</dependencies></dependencyManagement>
<dependencies>$(a appcompat 1.6.1; a core 1.12.0; a activity 1.8.0; a fragment 1.6.2; a coordinatorlayout 1.2.0
a webkit 1.12.1; d org.apache.cordova framework 10.1.1 aar; d org.robolectric robolectric 4.18.1
d org.robolectric android-all 14-robolectric-10818077; d junit junit 4.13.2)</dependencies></project>
P
mvn -q dependency:copy-dependencies -DoutputDirectory=lib
for f in lib/*.aar; do unzip -qo $f -d x/$(basename $f .aar); done
sed -i 's/<id /<item type="id" /g' x/*/res/values/values.xml
P=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' x/*/AndroidManifest.xml | tr '\n' :)
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I lib/android-all-*.jar -S ../src/main/res \
  -S $C/res $(printf ' -S %s' x/*/res) -A ../src/main/assets -A $C/assets -F app.apk -J gen \
  --custom-package com.getcapacitor.android --extra-packages $P
CP=$(echo lib/*.jar x/*/*.jar | tr ' ' :)
javac -d classes -cp $CP $(find ../src $C/java gen -name '*.java')
java -cp classes:../src/test/resources:$CP org.junit.runner.JUnitCore cn.dorvano.aichat.MainActivityTest
