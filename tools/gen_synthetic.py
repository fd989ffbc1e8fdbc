#!/usr/bin/env python3
"""Writes the kotlinx.android.synthetic properties from res/layout, as the old Kotlin Android
Extensions did: package kotlinx.android.synthetic.main.<layout> (Activity, Dialog, Fragment) and
kotlinx.android.synthetic.main.<layout>.view (View), for each layout that a Kotlin source imports.
usage: gen_synthetic.py <layout dir> <out dir> <source dir>"""
import os
import re
import sys
import xml.etree.ElementTree as ET

ANDROID = "{http://schemas.android.com/apk/res/android}"
IN_VIEW = {"View", "ViewGroup", "ViewStub", "SurfaceView", "TextureView"}
RECEIVERS = {
    "android.app.Activity": "findViewById<%s>(R.id.%s)",
    "android.app.Dialog": "findViewById<%s>(R.id.%s)",
    "android.app.Fragment": "view!!.findViewById<%s>(R.id.%s)",
    "android.support.v4.app.Fragment": "view!!.findViewById<%s>(R.id.%s)",
}


def view_class(tag, element):
    if tag == "view":
        tag = element.get("class", "View")
    if tag in ("include", "merge", "fragment", "requestFocus"):
        return "android.view.View"
    if "." in tag:
        return tag
    if tag in IN_VIEW:
        return "android.view." + tag
    if tag == "WebView":
        return "android.webkit.WebView"
    return "android.widget." + tag


def ids_of(path):
    found = {}
    for element in ET.parse(path).iter():
        value = element.get(ANDROID + "id", "")
        if value.startswith("@+id/") or value.startswith("@id/"):
            found.setdefault(value.split("/", 1)[1], view_class(element.tag, element))
    return found


def write(path, package, lines):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write('@file:Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", "UNCHECKED_CAST")\n')
        f.write("package %s\n\nimport com.privetix.jallevo.R\n\n" % package)
        f.write("\n".join(lines) + "\n")


layouts, out, sources = sys.argv[1], sys.argv[2], sys.argv[3]
imported = set()
for folder, _, files in os.walk(sources):
    for kt in files:
        if kt.endswith(".kt"):
            text = open(os.path.join(folder, kt), encoding="utf-8").read()
            imported.update(re.findall(r"import kotlinx\.android\.synthetic\.main\.(\w+)", text))
if os.path.isdir(layouts):
    for name in sorted(os.listdir(layouts)):
        layout = name[:-4]
        if not name.endswith(".xml") or layout not in imported:
            continue
        ids = ids_of(os.path.join(layouts, name))
        package = "kotlinx.android.synthetic.main." + layout
        main = []
        for receiver, call in RECEIVERS.items():
            for view_id, cls in ids.items():
                main.append("val %s.%s get() = %s" % (receiver, view_id, call % (cls, view_id)))
        views = ["val android.view.View.%s get() = findViewById<%s>(R.id.%s)" % (i, c, i) for i, c in ids.items()]
        folder = os.path.join(out, *package.split("."))
        write(os.path.join(folder, "Synthetic.kt"), package, main)
        write(os.path.join(folder, "view", "Synthetic.kt"), package + ".view", views)
