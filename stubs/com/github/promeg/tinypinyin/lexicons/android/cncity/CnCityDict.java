// Stands in for TinyPinyin's Chinese city lexicon (com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict, not served). The lexicon's word list ships with that package only; without it this dictionary holds no words, and place names are read character by character.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.Collections;
import java.util.Map;

public final class CnCityDict implements Pinyin.PinyinDict {

    private static volatile CnCityDict instance;

    public static CnCityDict getInstance(Context context) {
        if (instance == null) {
            instance = new CnCityDict();
        }
        return instance;
    }

    @Override
    public Map<String, String[]> mapping() {
        return Collections.emptyMap();
    }
}
