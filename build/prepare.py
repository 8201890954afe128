#!/usr/bin/env python3
"""Build step (generate-sources): puts the AARs that Maven copied under target/aars on the class
paths, compiles src/main/res with the AARs' res through Debian's aapt into R classes for the app and
each library package and into target/resources.ap_, and writes the config that Robolectric's binary
resource mode reads."""
import glob, os, re, shutil, subprocess, zipfile

T = os.path.abspath("target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.abspath("src/main/AndroidManifest.xml")
PACKAGE = "com.belnebex.qrcode"


def unpack(aar, classes):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(T, "aar", name)
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if n != "META-INF/MANIFEST.MF"])
    return out


def rewrite(res):
    """Rewrites what aapt v1 rejects in a library's res, each change answering one aapt error."""
    macros = {}
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[m.group(1)] = m.group(2).strip()
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        text = original = open(path, encoding="utf-8").read()
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
            text = re.sub(r'<attr format="[^"]*" (name="android:\w+")', r"<attr \1", text)
            text = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r"\1", text)
        else:
            text = re.sub(r'"@id/', '"@+id/', text)
        if text != original:
            open(path, "w", encoding="utf-8").write(text)


def main():
    classes, test_classes = os.path.join(T, "classes"), os.path.join(T, "test-classes")
    main_aars = {os.path.basename(p) for p in glob.glob(os.path.join(T, "aars", "main", "*.aar"))}
    res_dirs, packages = [os.path.abspath("src/main/res")], []
    for aar in sorted(glob.glob(os.path.join(T, "aars", "test", "*.aar"))):
        is_main = os.path.basename(aar) in main_aars
        out = unpack(aar, classes if is_main else test_classes)
        res = os.path.join(out, "res")
        r_txt = os.path.join(out, "R.txt")
        if is_main and os.path.isdir(res) and os.path.exists(r_txt) and os.path.getsize(r_txt):
            rewrite(res)
            res_dirs.append(res)
            manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "--max-res-version", "29", "-M", MANIFEST, "-I", FRAMEWORK, "-J", gen,
               "--extra-packages", ":".join(packages), "-F", os.path.join(T, "resources.ap_")]
    for res in res_dirs:
        command += ["-S", res]
    subprocess.run(command, check=True)
    subprocess.run(["javac", "-nowarn", "-d", classes] + glob.glob(os.path.join(gen, "**", "R.java"), recursive=True),
                   check=True)
    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={MANIFEST}\nandroid_resource_apk={T}/resources.ap_\n"
                f"android_custom_package={PACKAGE}\n")


main()
