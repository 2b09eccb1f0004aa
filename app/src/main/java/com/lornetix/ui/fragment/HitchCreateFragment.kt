/*
 * Runs a screen for publishing a ride order: the user picks a start point, a destination and a
 * departure time, then submits them. Start and destination come back from CityActivity through
 * onActivityResult, or from a tapped history entry. Either path fills startPoi and endPoi and
 * reloads endCities for the chosen start. Each view-model query returns observable results that
 * toggle the loading indicator. A successful publish posts a HitchOrderPublishStateEvent and
 * navigates to the order screen.
 */
package com.lornetix.ui.fragment

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lornetix.R
import com.lornetix.databinding.FragmentHitchCreateBinding
import com.lornetix.event.HitchOrderPublishStateEvent
import com.lornetix.manager.ToolbarManager
import com.lornetix.model.HitchHistoryModel
import com.lornetix.model.OrderParams
import com.lornetix.model.PoiInfo
import com.lornetix.model.RouteCity
import com.lornetix.ui.activity.CityActivity
import com.lornetix.ui.adapter.HitchHistoryAdapter
import com.lornetix.ui.dialog.TimePickerDialog
import com.lornetix.util.string
import com.lornetix.viewmodel.HitchViewModel
import com.quabenix.common.dateAfterTimeWithInterval
import com.quabenix.common.formatPopular
import com.quabenix.common.isNotNullAndEmpty
import com.quabenix.common.toast
import com.quabenix.map.toPoint
import java.util.Calendar
import org.jetbrains.anko.sdk27.coroutines.onClick

class HitchCreateFragment : BaseFragment<FragmentHitchCreateBinding>(), ToolbarManager {
    private val viewModel: HitchViewModel by activityViewModels()
    /**
     * Filled by onActivityResult or a history click; read when publishing and when building the
     * navigation arguments.
     */
    var startPoi: PoiInfo? = null
    var endPoi: PoiInfo? = null
    /**
     * Departure time in epoch milliseconds, taken from the picked Date; stays null until the user
     * confirms a time.
     */
    var preTime: Long? = null
    override val toolbar: Toolbar by lazy { binding.layoutToolbar.root }
    /**
     * Created on the first history result and reused, so later results only replace its list.
     */
    private var adapter: HitchHistoryAdapter? = null
    override fun initUI() {
        initToolbar(requireActivity() as AppCompatActivity, "报班")
        queryStartCities()
        queryHistory()
        binding.tvStart.onClick {
            // Stays silent until queryStartCities has succeeded with a non-empty list.
            if (startCities.isNotNullAndEmpty()) {
                CityActivity.open(this@HitchCreateFragment, startCities, 0)
            }
        }
        binding.tvEnd.onClick {
            // The destination list is loaded per start point, so no start means no list to pick
            // from.
            if (startPoi == null) {
                toast("请先选择起始地")
                return@onClick
            }
            if (endCities.isNullOrEmpty()) {
                toast("未获取到目的地")
                return@onClick
            }
            CityActivity.open(this@HitchCreateFragment, endCities, 1)
        }
        binding.tvTime.onClick {
            // The allowed window runs from this start moment to exactly three calendar days later,
            // picked in 10-minute steps.
            val startTime = Calendar.getInstance().dateAfterTimeWithInterval(30, 10)
            val endTime = Calendar.getInstance().apply {
                time = startTime.time
                add(Calendar.DATE, 3)
            }
            TimePickerDialog.Builder()
                .setTitle("选择出发时间")
                .setStartDate(startTime)
                .setEndDate(endTime)
                .setMinutesInterval(10)
                .setPositiveButton(getString(android.R.string.ok)) {
                    binding.tvTime.text = it.time.formatPopular()
                    preTime = it.time.time
                }.show(childFragmentManager)
        }
        binding.btnPublish.onClick {
            // The checks run in order (start, then destination, then time), and only the first
            // missing value produces a toast.
            startPoi?.let { start ->
                endPoi?.let { end ->
                    preTime?.let {
                        publishItinerary(
                            OrderParams(
                                start.id!!,
                                end.id!!,
                                start.latLonPoint.string(),
                                end.latLonPoint.toString(),
                                it
                            )
                        )
                    } ?: toast("请选择发车时间")

                } ?: toast("请选择目的地")

            } ?: toast("请选择起始地")
        }
    }

    private fun queryHistory() {
        // A failed query gives getOrNull() as null, which is passed on to setList.
        viewModel.queryHitchOrderHistory().observe(viewLifecycleOwner) {
            createHistoryAdapter(it.getOrNull())
        }
    }

    private fun createHistoryAdapter(list: List<HitchHistoryModel>?) {
        if (adapter == null) {
            adapter = HitchHistoryAdapter().also {
                binding.rvHistory.adapter = it
                // Choosing a history entry fills in both start and destination but not the time,
                // and reloads endCities for that start.
                it.setOnItemClickListener { _, _, position ->
                    val item = it.data[position]
                    // A history row carries no values for the empty-string fields, so only names,
                    // point, codes and id are filled.
                    startPoi = PoiInfo(
                        "",
                        item.startCity,
                        "",
                        item.startName,
                        "",
                        item.startPoint!!.toPoint(),
                        item.startCityCode ?: "",
                        item.startAdCode ?: "",
                        id = item.startId
                    )
                    binding.tvStart.text = startPoi?.title
                    // Reloads destinations so that a later tap on tvEnd offers cities for this
                    // start.
                    queryEndCities(item.startId)
                    endPoi = PoiInfo(
                        "",
                        item.endCity,
                        "",
                        item.endName,
                        "",
                        item.endPoint!!.toPoint(),
                        item.endCityCode ?: "",
                        item.endAdCode ?: "",
                        id = item.endId
                    )

                    binding.tvEnd.text = endPoi?.title
                }
            }
        }
        // Runs for every emitted history result, including the first one that created the adapter.
        adapter!!.setList(list)
    }

    private fun queryStartCities() {
        // On failure startCities keeps its previous value, which is null if nothing ever loaded.
        viewModel.queryStartCities().observe(this) {
            when {
                it.isLoading -> {
                    showLoading(true)
                }
                it.isSuccess -> {
                    showLoading(false)
                    startCities = it.getOrNull()
                }
                it.isFailure -> {
                    showLoading(false)
                }
            }
        }
    }

    /**
     * Both lists stay null until their query succeeds; endCities is replaced on each new start
     * selection.
     */
    private var startCities: List<RouteCity>? = null
    private var endCities: List<RouteCity>? = null
    private fun queryEndCities(startId: Int) {
        // Destinations are fetched through the start-city query with the chosen start id passed
        // in.
        viewModel.queryStartCities(startId).observe(this) {
            when {
                it.isLoading -> {
                    showLoading(true)
                }
                it.isSuccess -> {
                    showLoading(false)
                    endCities = it.getOrNull()
                }
                it.isFailure -> {
                    showLoading(false)
                }
            }
        }
    }

    private fun publishItinerary(params: OrderParams) {
        viewModel.publishItinerary(params).observe(this) {
            when {
                it.isLoading -> {
                    showLoading(true)
                }
                it.isSuccess -> {
                    showLoading(false)
                    // Posted before navigating, so listeners learn of the new order even if the
                    // success payload is null and no navigation happens.
                    LiveEventBus.get(HitchOrderPublishStateEvent::class.java).post(HitchOrderPublishStateEvent(true))
                    // The destination screen receives the order id, the start and end titles, and
                    // a fixed status value.
                    it.getOrNull()?.let { res ->
                        findNavController().navigate(
                            R.id.action_hitchCreateFragment_to_hitchOrderFragment, bundleOf(
                                "orderId" to res.orderId,
                                "startName" to startPoi?.title,
                                "endName" to endPoi?.title,
                                "status" to 11
                            )
                        )
                    }
                }
                it.isFailure -> {
                    showLoading(false)
                    // Failures that carry no message give the user no feedback beyond the loading
                    // indicator going away.
                    it.exceptionOrNull()?.message?.let { msg -> toast(msg)}
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the current selection and labels untouched.
        if (resultCode == Activity.RESULT_OK) {
            // 0: start city picked, 1: destination city picked
            when (requestCode) {
                0 -> {
                    data?.getParcelableExtra<PoiInfo?>("poiInfo").let {poiInfo ->
                                if(poiInfo?.id!=startPoi?.id){
                                    startPoi = poiInfo
                                    endPoi = null
                                    binding.tvEnd.text=""
                                    binding.tvStart.text = startPoi?.title
                                    queryEndCities(startPoi!!.id!!)
                                }
                                binding.tvStart.text = startPoi?.title
                    }
                }
                1 -> {
                    // The destination is replaced without comparison and becomes null if the
                    // result carries no poiInfo extra.
                    endPoi = data?.getParcelableExtra("poiInfo")
                    binding.tvEnd.text = endPoi?.title
                }
            }
        }
    }
}
