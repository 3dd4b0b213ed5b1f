#!/usr/bin/env sh
# Builds the mod and starts the stand-in client in run/, its game directory. The client reads typed
# commands from standard input, one a line, and stops at `quit` or the end of input.
set -e
cd "$(dirname "$0")"
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt < /dev/null >&2
mkdir -p run
cd run
exec java -cp "../target/classes:$(cat ../target/classpath.txt)" net.fabricmc.loader.launch.Launch
