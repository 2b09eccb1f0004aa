/*
 * Loads the administrative division tree from the area.json asset once and caches it. get parses
 * each JSON object into a DivisionModel, keeps level-1 entries as the returned roots, and indexes
 * every entry by id. A second pass then links each child to its parent. Later calls return the
 * cached list without reading the asset again.
 */
package com.lornetix.util

import android.content.Context
import android.util.SparseArray
import com.lornetix.model.DivisionModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.ArrayList

object Divisions {

    private var divisions : MutableList<DivisionModel>? = null

    /**
     * A missing or mistyped key stops parsing at that field; fields read before it stay set and
     * the rest keep DivisionModel's defaults.
     */
    private fun parse(obj: JSONObject): DivisionModel {
        val model = DivisionModel()
        try {
            model.id = obj.getInt("id")
            model.name = obj.getString("name")
            model.lvl = obj.getInt("lvl")
            model.parentId = obj.getInt("parent")
            model.adCode = obj.getString("zadCode")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return model
    }

    operator fun get(context: Context): List<DivisionModel>? {
        if (divisions != null) return divisions
        // The cache is assigned before parsing, so after a JSONException the partly filled list is
        // returned now and on later calls.
        divisions = ArrayList(4000)
        val map = SparseArray<DivisionModel>(4000)
        try {
            val divArray = JSONArray(readJson(context))
            val count = divArray.length()
            var obj: JSONObject
            var model : DivisionModel
            for (i in 0 until count) {
                obj = divArray.getJSONObject(i)
                model = parse(obj)
                if (model.lvl == 1) divisions!!.add(model) //一级行政区
                map.put(model.id, model)
            }
            val size = map.size()
            var parent : DivisionModel
            for (i in 0 until size) {
                model = map.valueAt(i)
                // A parentId of 0 marks a root. Linking runs only after all ids are in the map, so
                // a child may appear in the file before its parent.
                if (model.parentId != 0) {
                    parent = map.get(model.parentId)
                    model.parent = parent
                    if (parent.children == null) parent.children = ArrayList(40)
                    parent.children!!.add(model)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return divisions
    }

    private fun readJson(context: Context): String {
        try {
            val input = context.assets.open("area.json")
            val buffer = ByteArray(input.available())
            val readCount = input.read(buffer)
            input.close()
            return String(buffer, 0, readCount, Charsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return "[]"
    }
}
