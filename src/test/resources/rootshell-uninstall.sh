#!/bin/sh
# Test root shell: records each command line in the file $1 and answers "pm uninstall" as done.
while IFS= read -r line; do
  printf '%s\n' "$line" >> "$1"
  case "$line" in
    exit) exit 0 ;;
    "pm uninstall "*) echo "Success" ;;
  esac
done
