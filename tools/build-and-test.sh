#!/usr/bin/env bash
# The one command: installs what the build needs (Debian's aapt, unzip) if missing, builds and runs the tests.
# Extra Maven options may follow, e.g. tools/build-and-test.sh -o
set -euo pipefail
cd "$(dirname "$0")/.."
tools/setup-machine.sh
mvn -B test "$@"
