#!/usr/bin/env bash
# Unpacks each AAR copied to $1/aar-files into $1/aars/<name>/ (its res/ for aapt) and
# its classes.jar into $1/classes, so the module's jar serves every AAR's classes.
set -euo pipefail
target=$1
mkdir -p "$target/aars" "$target/classes"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  if [ -f "$dir/classes.jar" ]; then (cd "$target/classes" && jar xf "$dir/classes.jar"); fi
  # aapt 1 rejects <id name="x"/> in values (it takes <item type="id">), a format on an
  # android: attr in a styleable, and an @id/ that a layout declares further down.
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[a-z|]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  touch "$dir/.done"
done
rm -rf "$target/classes/META-INF"/*.SF "$target/classes/META-INF"/*.RSA 2>/dev/null || true
