#!/usr/bin/env python3
"""Writes the R2 classes the code names (plural nested classes, e.g. R2.layouts.x, R2.Drawables.y)
as aliases of the app's generated R: usage: gen_r2.py <generated R root>."""
import os
import re
import sys

R2_PACKAGES = ["app.module.res", "media.editor.base", "generated.res.app", "com.jallevo.androidapp"]

root = sys.argv[1]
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
