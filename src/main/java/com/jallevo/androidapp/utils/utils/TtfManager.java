package com.jallevo.androidapp.utils.utils;

import android.graphics.Typeface;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.helper.file.directory.AppDirectory;

/**
 * The fonts the subtitles can use: the .ttf files downloaded into the save root's font folder
 * ([#resetTTF] lists them again), and their typefaces by font name.
 */
public final class TtfManager {
    public static final TtfManager INSTANCE = new TtfManager();

    /** A downloaded font: its name (the file's name without .ttf) and its file. */
    public static final class TtfItem {
        private final String name;
        private final String filePath;

        TtfItem(String name, String filePath) {
            this.name = name;
            this.filePath = filePath;
        }

        public String getName() {
            return name;
        }

        public String getFilePath() {
            return filePath;
        }
    }

    public final List<TtfItem> mTtfItems = new ArrayList<>();
    private final Map<String, Typeface> typefaces = new HashMap<>();

    private TtfManager() {
    }

    /** The folder the fonts are downloaded into. */
    public static File fontDir() {
        return new File(AppDirectory.getSaveRootPath(), "font");
    }

    public synchronized void resetTTF() {
        mTtfItems.clear();
        File[] files = fontDir().listFiles((dir, name) -> name.endsWith(".ttf"));
        if (files == null) return;
        for (File file : files) {
            mTtfItems.add(new TtfItem(file.getName().substring(0, file.getName().length() - 4), file.getPath()));
        }
    }

    /** The typeface of the downloaded font [name]; the default one for "" or a font not downloaded. */
    public synchronized Typeface typeface(String name) {
        if (name == null || name.isEmpty()) return Typeface.DEFAULT;
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            File file = new File(fontDir(), name + ".ttf");
            if (!file.isFile()) return Typeface.DEFAULT;
            typeface = Typeface.createFromFile(file);
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}
