#!/bin/bash
# Kotlin check over ALL sources (src/main/java less what stays out for good) + stubs/java + R, ignoring
# sources-not-built.txt: shows what still keeps the listed sources out. One run at a time (flock);
# errors, one a line, in /tmp/kcheck/errors.txt (full text in /tmp/kcheck/last.log). ~2 min, ~6 GB.
set -e
mkdir -p /tmp/kcheck
exec 9>/tmp/kcheck/lock; flock 9
cd "$(dirname "$0")/.."
MAVEN_OPTS=-Xmx2g mvn -o -B -q generate-sources -Dbuild.dir=/tmp/kcheck/target > /tmp/kcheck/gen.log 2>&1 || { cat /tmp/kcheck/gen.log; exit 1; }
rm -rf /tmp/kcheck/src /tmp/kcheck/out; mkdir -p /tmp/kcheck/src
cp -al src/main/java/. /tmp/kcheck/src/
# what stays out for good (folders and lines with a comment in sources-not-built.txt) is left out here too
grep -v '^#' sources-not-built.txt | grep '/$\|#' | sed 's/[[:space:]]*#.*//' | (cd /tmp/kcheck/src && xargs -r rm -rf --)
if [ ! -f /tmp/kcheck/cp.txt ]; then mvn -o -q dependency:build-classpath -Dmdep.outputFile=/tmp/kcheck/cp.txt >/dev/null; fi
rm -rf /tmp/kcheck/libclasses; mkdir -p /tmp/kcheck/libclasses
(cd /tmp/kcheck/target/classes && tar cf - --exclude=./com/lordavex --exclude=./com/garreza --exclude=./ads --exclude=./stub --exclude=./androidx/databinding/DataBinderMapperImpl.class . ) | (cd /tmp/kcheck/libclasses && tar xf -)
M=/root/.m2/repository/org/jetbrains/kotlin
java -Xmx6g -Xss8m -cp $M/kotlin-compiler-embeddable/2.2.21/kotlin-compiler-embeddable-2.2.21.jar:$M/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar:$M/kotlin-script-runtime/2.2.21/kotlin-script-runtime-2.2.21.jar:$M/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$M/kotlin-daemon-embeddable/2.2.21/kotlin-daemon-embeddable-2.2.21.jar:/root/.m2/repository/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:/root/.m2/repository/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar:/root/.m2/repository/org/jetbrains/annotations/13.0/annotations-13.0.jar \
  org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -nowarn -Xnullability-annotations=@android.annotation:warn \
  -Xplugin=$M/kotlin-lombok-compiler-plugin-embeddable/2.2.21/kotlin-lombok-compiler-plugin-embeddable-2.2.21.jar \
  -Xplugin=$M/kotlin-parcelize-compiler/2.2.21/kotlin-parcelize-compiler-2.2.21.jar \
  -Xplugin=$M/kotlin-serialization-compiler-plugin-embeddable/2.2.21/kotlin-serialization-compiler-plugin-embeddable-2.2.21.jar \
  -d /tmp/kcheck/out -cp /tmp/kcheck/libclasses:$(cat /tmp/kcheck/cp.txt) \
  /tmp/kcheck/src /tmp/kcheck/target/generated-sources/aapt stubs/java > /tmp/kcheck/run.log 2>&1 || true
sed 's#/tmp/kcheck/src/#src/main/java/#' /tmp/kcheck/run.log > /tmp/kcheck/last.log
grep ': error: ' /tmp/kcheck/last.log > /tmp/kcheck/errors.txt || true
echo "kotlin errors: $(wc -l < /tmp/kcheck/errors.txt) in $(cut -d: -f1 /tmp/kcheck/errors.txt | sort -u | wc -l) files -> /tmp/kcheck/errors.txt (one line each; full text in /tmp/kcheck/last.log)"
