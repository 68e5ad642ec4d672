#!/bin/bash
# Java check over ALL sources, the step after tools/kotlin-check.sh (which must have ended with no error, so
# that /tmp/kcheck/out holds the Kotlin classes): javac with Lombok alone (no Dagger) over every Java source
# that the Kotlin check read, or over the files given (paths under src/main/java; the others are read from
# the source path as javac needs them). Errors, one a line, in /tmp/kcheck/java-errors.txt (full text: java.log).
set -e
exec 9>/tmp/kcheck/lock; flock 9
cd "$(dirname "$0")/.."
[ -n "$(ls /tmp/kcheck/out 2>/dev/null)" ] || { echo "no Kotlin classes in /tmp/kcheck/out: run tools/kotlin-check.sh until it has no error"; exit 1; }
# the Java sources as they stand now (an edit may have replaced a hard-linked file), less what stays out
cp -al --remove-destination src/main/java/. /tmp/kcheck/src/
grep -v '^#' sources-not-built.txt | grep '/$\|#' | sed 's/[[:space:]]*#.*//' | (cd /tmp/kcheck/src && xargs -r rm -rf --)
if [ $# -gt 0 ]; then
  printf '%s\n' "$@" | sed 's#^src/main/java/#/tmp/kcheck/src/#' > /tmp/kcheck/java-files.txt
else
  find /tmp/kcheck/src /tmp/kcheck/target/generated-sources/aapt stubs/java -name '*.java' > /tmp/kcheck/java-files.txt
fi
rm -rf /tmp/kcheck/jout; mkdir -p /tmp/kcheck/jout
# DAGGER=1: Dagger runs too (as in the build), once javac has no other error
AP=/root/.m2/repository/org/projectlombok/lombok/1.18.34/lombok-1.18.34.jar; AOPT=
if [ "${DAGGER:-0}" = 1 ]; then
  mkdir -p /tmp/kcheck/ap; printf '%s' '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>ap</artifactId><version>1</version><dependencies><dependency><groupId>org.projectlombok</groupId><artifactId>lombok</artifactId><version>1.18.34</version></dependency><dependency><groupId>com.google.dagger</groupId><artifactId>dagger-compiler</artifactId><version>2.56.2</version></dependency></dependencies></project>' > /tmp/kcheck/ap/pom.xml
  (cd /tmp/kcheck/ap && mvn -o -q dependency:build-classpath -Dmdep.outputFile=/tmp/kcheck/apcp.txt >/dev/null)
  AP=$(cat /tmp/kcheck/apcp.txt); AOPT="-Adagger.fastInit=enabled -s /tmp/kcheck/jgen"; rm -rf /tmp/kcheck/jgen; mkdir -p /tmp/kcheck/jgen
fi
javac -J-Xmx4g -nowarn -XDshould-stop.ifError=FLOW -Xmaxerrs 100000 -encoding UTF-8 -source 17 -target 17 -d /tmp/kcheck/jout \
  -processorpath "$AP" $AOPT \
  -sourcepath /tmp/kcheck/src:/tmp/kcheck/target/generated-sources/aapt:stubs/java -cp /tmp/kcheck/out:/tmp/kcheck/libclasses:$(cat /tmp/kcheck/cp.txt) @/tmp/kcheck/java-files.txt \
  2>&1 | sed 's#/tmp/kcheck/src/#src/main/java/#' > /tmp/kcheck/java.log || true
grep ': error: ' /tmp/kcheck/java.log > /tmp/kcheck/java-errors.txt || true
echo "java errors: $(wc -l < /tmp/kcheck/java-errors.txt) in $(cut -d: -f1 /tmp/kcheck/java-errors.txt | sort -u | wc -l) files -> /tmp/kcheck/java-errors.txt"
