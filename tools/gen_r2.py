#!/usr/bin/env python3
"""Writes the R2 classes the code names (plural nested classes, e.g. R2.layouts.x, R2.Drawables.y)
as aliases of the app's generated R: usage: gen_r2.py <generated R root>."""
import os
import re
import sys

R2_PACKAGES = ["app.module.res", "media.editor.base", "generated.res.app", "com.jallevo.androidapp"]

root = sys.argv[1]

# aapt v1 knows no res/navigation: the navigation graphs live in res/xml (root tag <navigation>), and
# every generated R gets a `navigation` class naming the same ids (R.navigation.x = R.xml.x).
xml_dir = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "res", "xml")
graphs = sorted(f[:-4] for f in os.listdir(xml_dir) if f.endswith(".xml")
                and "<navigation" in open(os.path.join(xml_dir, f), encoding="utf-8").read()) if os.path.isdir(xml_dir) else []
if graphs:
    for d, _, files in os.walk(root):
        if "R.java" not in files:
            continue
        p = os.path.join(d, "R.java")
        src = open(p, encoding="utf-8").read()
        if "class navigation {" in src:
            continue
        ids = dict(re.findall(r"public static final int (\w+)=(0x[0-9a-f]+);", src[src.index("class xml {"):src.index("}", src.index("class xml {"))]))
        body = "    public static final class navigation {\n" + "".join(
            "        public static final int %s=%s;\n" % (g, ids[g]) for g in graphs if g in ids) + "    }\n"
        i = src.rindex("}")
        open(p, "w", encoding="utf-8").write(src[:i] + body + src[i:])

r_java = open(os.path.join(root, "com/privetix/jallevo/R.java"), encoding="utf-8").read()
types = re.findall(r"public static final class (\w+) \{", r_java)


def nested_names(t):
    if t == "styleable":
        return ["Styleable", "styleable"]
    return [t + "s", t[0].upper() + t[1:] + "s"]


def body_of(t):
    start = r_java.index("public static final class %s {" % t)
    end = r_java.index("\n    }", start)
    return r_java[start:end]


for pkg in R2_PACKAGES:
    out = ["package %s;" % pkg, "", "public final class R2 {"]
    for t in types:
        fields = re.findall(r"public static final (int(?:\[\])?) (\w+)", body_of(t))
        for name in nested_names(t):
            out.append("    public static final class %s {" % name)
            for kind, field in fields:
                out.append("        public static final %s %s = com.privetix.jallevo.R.%s.%s;" % (kind, field, t, field))
            out.append("    }")
    out.append("}")
    path = os.path.join(root, pkg.replace(".", "/"), "R2.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write("\n".join(out) + "\n")

# androidapp.jallevo.com.workmodel.ResourceIds: the editor module's R under its own nested names
# (ResourceIds.LayoutIds.x = R.layout.x, ResourceIds.ViewIds.y = ResourceIds.id.y = R.id.y, ...).
RESOURCE_IDS = {"LayoutIds": "layout", "ViewIds": "id", "id": "id", "StringIds": "string",
                "DrawableIds": "drawable", "Drawables": "drawable", "Color2": "color",
                "NavGraphIds": "navigation"}
out = ["package androidapp.jallevo.com.workmodel;", "", "public final class ResourceIds {"]
for name, t in RESOURCE_IDS.items():
    out.append("    public static final class %s {" % name)
    if t in types:
        for kind, field in re.findall(r"public static final (int(?:\[\])?) (\w+)", body_of(t)):
            out.append("        public static final %s %s = com.privetix.jallevo.R.%s.%s;" % (kind, field, t, field))
    out.append("    }")
out.append("}")
path = os.path.join(root, "androidapp/jallevo/com/workmodel/ResourceIds.java")
with open(path, "w", encoding="utf-8") as f:
    f.write("\n".join(out) + "\n")

# app.R.IconResources (TransitionType's icons): the app's drawables under that nested name.
app_r = os.path.join(root, "app/R.java")
if os.path.exists(app_r):
    src = open(app_r, encoding="utf-8").read()
    if "class IconResources {" not in src:
        body = "    public static final class IconResources {\n" + "".join(
            "        public static final int %s = com.privetix.jallevo.R.drawable.%s;\n" % (f, f)
            for f in re.findall(r"public static final int (\w+)", body_of("drawable"))) + "    }\n"
        i = src.rindex("}")
        open(app_r, "w", encoding="utf-8").write(src[:i] + body + src[i:])
