/*
 * Lets the user pick a city, or one of its areas, from the list passed in the intent, either by
 * browsing or by typing a keyword. init reads the cities once, builds a grouped node tree for
 * rv_city and adds a text watcher. While the search box holds text, the watcher shows rv_search in
 * place of rv_city. Both lists lead to select, which packs the chosen RouteCity into a PoiInfo
 * result and finishes. Areas are copied with isArea set and their city's point as a fallback, and
 * the adapters use isArea to pick the indented row type.
 */
package com.lornetix.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lornetix.R
import com.lornetix.manager.ToolbarManager
import com.lornetix.model.CityNode
import com.lornetix.model.PoiInfo
import com.lornetix.model.RouteCity
import com.lornetix.model.TitleNode
import com.lornetix.ui.adapter.SearchResultAdapter
import com.lornetix.viewmodel.BaseViewModel
import com.quabenix.map.toPoint
import java.util.ArrayList

/**
 * 顺风车城市选择：按拼音首字母分组的城市列表，有区县的城市点开后再选区县；顶部可按名称或拼音搜索。
 * The choice goes back as RESULT_OK with the extra "poiInfo" (a PoiInfo whose id is the
 * RouteCity's id).
 */
class CityActivity : BaseActivity<BaseViewModel>(), ToolbarManager {

    override val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.layout_toolbar) }

    /**
     * Read on first use, in init. An absent extra, as when open is passed null, gives an empty
     * list and so an empty screen.
     */
    private val cities: List<RouteCity> by lazy {
        intent.getParcelableArrayListExtra<RouteCity>("cities") ?: arrayListOf()
    }

    /**
     * Created with the activity. Its providers reach back to cityAdapter only in onClick, which
     * can run only after this property is set.
     */
    private val cityAdapter = CityNodeAdapter()

    private val searchAdapter = SearchResultAdapter()

    override fun onCreateView(): View = layoutInflater.inflate(R.layout.activity_city, null)

    override fun init() {
        initToolbar(this, "选择城市")

        findViewById<RecyclerView>(R.id.rv_city).adapter = cityAdapter
        cityAdapter.setList(buildNodes(cities))

        val rvSearch = findViewById<RecyclerView>(R.id.rv_search)
        rvSearch.adapter = searchAdapter
        searchAdapter.setOnItemClickListener { _, _, position ->
            select(searchAdapter.data[position])
        }

        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Whitespace alone counts as empty, so a box holding only spaces brings the
                // grouped list back instead of searching.
                val keyword = s?.toString()?.trim().orEmpty()
                if (keyword.isEmpty()) {
                    rvSearch.visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_city).visibility = View.VISIBLE
                } else {
                    // Each change re-runs the whole search over all cities and areas; nothing is
                    // reused between keystrokes.
                    searchAdapter.setList(search(keyword))
                    rvSearch.visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_city).visibility = View.GONE
                }
            }
        })
    }

    /**
     * Cities and their areas whose name, city or pinyin contains the keyword (case-insensitive).
     */
    private fun search(keyword: String): MutableList<RouteCity> {
        val result = ArrayList<RouteCity>()
        // Null fields are skipped. An entry matches if any of its four text fields contains the
        // keyword in any case, e.g. "BEI" matches a pinYin of "beijing".
        fun matches(c: RouteCity) = listOf(c.name, c.city, c.area, c.pinYin).any {
            it != null && it.contains(keyword, ignoreCase = true)
        }
        cities.forEach { city ->
            if (matches(city)) result.add(city)
            // Areas are checked apart from their city, so one keyword can list a city and several
            // of its areas, or an area without its city.
            city.areas?.forEach { area ->
                if (matches(area)) result.add(area.copy(point = area.point ?: city.point, isArea = true))
            }
        }
        return result
    }

    /**
     * Title nodes by the pinyin's first letter ("#" when there is none), each holding its cities;
     * a city's areas are its child nodes.
     */
    private fun buildNodes(list: List<RouteCity>): MutableList<BaseNode> {
        // Cities with no pinyin, or an empty one, go under "#". The sorted map puts "#" before "A"
        // because its character code is lower, so that group heads the list.
        return list.groupBy { (it.pinYin?.firstOrNull()?.uppercaseChar() ?: '#').toString() }
            .toSortedMap()
            .map { (letter, group) ->
                TitleNode(group.map { city ->
                    val areas = city.areas?.map { CityNode(null, it.copy(point = it.point ?: city.point, isArea = true)) as BaseNode }
                    // A city without areas gets a null child list, which CityProvider.onClick
                    // treats as a leaf to select.
                    CityNode(areas?.toMutableList(), city) as BaseNode
                }.toMutableList(), letter) as BaseNode
            }.toMutableList()
    }

    private fun select(city: RouteCity) {
        val point = city.point
        // Both name fields fall back to the city field when name is null, and an absent cityCode
        // becomes an empty string.
        val poiInfo = PoiInfo(
            null,
            city.city,
            city.area,
            city.name ?: city.city,
            city.name ?: city.city,
            point!!.toPoint(),
            city.cityCode ?: "",
            city.adCode,
            id = city.id
        )
        // The result carries only the PoiInfo, under the request code the caller passed to open.
        setResult(Activity.RESULT_OK, Intent().putExtra("poiInfo", poiInfo))
        finish()
    }

    private inner class CityNodeAdapter : BaseNodeAdapter() {
        init {
            addNodeProvider(TitleProvider())
            // One provider class serves both city and area rows; the type passed in decides
            // whether the row is indented.
            addNodeProvider(CityProvider(TYPE_CITY))
            addNodeProvider(CityProvider(TYPE_AREA))
        }

        override fun getItemType(data: List<BaseNode>, position: Int): Int {
            // Nodes that are neither titles nor cities get -1, and no provider is registered for
            // that type.
            return when (val node = data[position]) {
                is TitleNode -> TYPE_TITLE
                is CityNode -> if (node.city.isArea) TYPE_AREA else TYPE_CITY
                else -> -1
            }
        }
    }

    private inner class TitleProvider : BaseNodeProvider() {
        override val itemViewType = TYPE_TITLE
        override val layoutId = R.layout.item_city_title
        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            helper.setText(R.id.tv_title, (item as TitleNode).title)
        }
    }

    private inner class CityProvider(override val itemViewType: Int) : BaseNodeProvider() {
        override val layoutId = R.layout.item_city_info
        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val node = item as CityNode
            // Area rows show the area's name and city rows show the city field.
            val name = if (node.city.isArea) node.city.name else node.city.city
            // Four leading spaces indent area rows under their city.
            helper.setText(R.id.tv_region_name, if (itemViewType == TYPE_AREA) "    $name" else name)
        }

        override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
            val node = data as CityNode
            // A city with areas opens its list; a city without areas, or an area, is the choice.
            if (!node.childNode.isNullOrEmpty()) {
                // Toggles the city's area rows in place below it; nothing is selected.
                cityAdapter.expandOrCollapse(position)
            } else {
                select(node.city)
            }
        }
    }

    companion object {
        /**
         * These three view types link getItemType to the providers, so they must stay distinct.
         */
        private const val TYPE_TITLE = 0
        private const val TYPE_CITY = 1
        private const val TYPE_AREA = 2

        /**
         * Starts the picker from a fragment, so the result goes to that fragment's
         * onActivityResult. The list is copied into an ArrayList because the parcelable-list extra
         * takes one.
         */
        fun open(fragment: Fragment, cities: List<RouteCity>?, requestCode: Int) {
            val intent = Intent(fragment.requireContext(), CityActivity::class.java)
            intent.putParcelableArrayListExtra("cities", cities?.let { ArrayList(it) })
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
