/*
 * Shows one hitch order's route and its list of sub-orders, and moves the order through its
 * start-trip and end-trip calls using the device's current location. initUI reads the route names,
 * order id and status from the arguments, loads the list through queryMyOrder, and picks the
 * toolbar title, options menu and action button from the status. Each HitchViewModel call returns
 * an observable result whose loading, success and failure states switch the loading indicator or
 * show the error message. Socket order events, sub-order creation and cash collection all end by
 * querying the list again, so the adapter is built once and later results are diffed.
 */
package com.lornetix.ui.fragment

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.amap.api.navi.AmapPageType
import com.lornetix.R
import com.lornetix.databinding.FragmentHitchOrderBinding
import com.lornetix.manager.ToolbarManager
import com.lornetix.model.OrderInfo
import com.lornetix.ui.adapter.HitchOrdersAdapter
import com.lornetix.ui.dialog.BottomAlertDialog
import com.lornetix.ui.dialog.CreateHitchOrderDialog
import com.lornetix.util.setDivider
import com.lornetix.viewmodel.HitchViewModel
import com.quabenix.common.makeDial
import com.quabenix.common.toast
import com.quabenix.map.LocationManager
import com.quabenix.map.toLatLng
import com.quabenix.socket.Message
import com.quabenix.socket.netty.MessageManager
import com.quabenix.socket.netty.OrderMessageListener
import org.jetbrains.anko.sdk27.coroutines.onClick

class HitchOrderFragment : BaseFragment<FragmentHitchOrderBinding>(), ToolbarManager, OrderMessageListener {

    /**
     * Obtained through activityViewModels, so it is scoped to the hosting activity rather than to
     * this fragment.
     */
    private val viewModel: HitchViewModel by activityViewModels()

    override val toolbar: Toolbar by lazy { binding.layoutToolbar.root }

    private var menu: Menu? = null

    /**
     * Read lazily from the arguments bundle. The !! throws when there is no bundle, while a
     * missing key gives 0 from getInt.
     */
    private val orderId by lazy { arguments?.getInt("orderId")!! }

    /**
     * Created on the first list result and reused afterwards, so later results go through the diff
     * instead of resetting the list.
     */
    private var adapter: HitchOrdersAdapter? = null

    override fun initUI() {
        // Registering here routes socket order events to onMessageReceived until onDestroyView.
        MessageManager.instance.addOrderListener(this)
        val startName = arguments?.getString("startName")!!
        val endName = arguments?.getString("endName")!!
        // Declared var because a successful start sets it to 30, so the next tap ends the trip
        // instead of starting it again.
        var status = arguments?.getInt("status")!!

        binding.tvRoute.text = "$startName → $endName"

        queryMyOrder(orderId)

        // Statuses 11 and 30 keep the options menu and the action button. Any other status hides
        // the button and turns the menu off, so onCreateOptionsMenu is never invoked.
        when (status) {
            11 -> {
                initToolbar(requireActivity() as AppCompatActivity, "报班中") {
                    activity?.finish()
                }
                setHasOptionsMenu(true)

                binding.btnTravel.text = "开始行程"
            }
            30 -> {
                initToolbar(requireActivity() as AppCompatActivity, "报班中") {
                    activity?.finish()
                }
                setHasOptionsMenu(true)

                binding.btnTravel.text = "结束行程"
            }
            else -> {
                initToolbar(requireActivity() as AppCompatActivity, "已结束") {
                    activity?.finish()
                }
                setHasOptionsMenu(false)

                binding.btnTravel.visibility = View.GONE
            }
        }

        // status is read at click time, so the handler follows the change from 11 to 30. For other
        // statuses the button is gone and no branch matches.
        binding.btnTravel.onClick {
            when (status) {
                11 -> {
                    // 开始行程
                    val latLng = LocationManager.instance.currLocation

                    // With no known location the tap does nothing: no request is sent and no
                    // message is shown.
                    latLng?.let {
                        // The location is sent as "latitude,longitude", e.g. 31.2 and 121.5 become
                        // "31.2,121.5".
                        viewModel.startHitchOrder(orderId, "${it.latitude},${it.longitude}").observe(viewLifecycleOwner) {
                            when {
                                it.isLoading -> {
                                    showLoading()
                                }
                                it.isSuccess -> {
                                    showLoading(false)

                                    status = 30
                                    binding.btnTravel.text = "结束行程"
                                }
                                it.isFailure -> {
                                    showLoading(false)
                                    // When the failure carries no message, return@observe leaves
                                    // the observer without a toast.
                                    toast(it.exceptionOrNull()?.message ?: return@observe)
                                }
                            }
                        }
                    }
                }
                30 -> {
                    // 结束行程
                    val latLng = LocationManager.instance.currLocation

                    latLng?.let {
                        viewModel.endHitchOrder(orderId, "${it.latitude},${it.longitude}").observe(viewLifecycleOwner) {
                            when {
                                it.isLoading -> {
                                    showLoading()
                                }
                                it.isSuccess -> {
                                    // Clearing the cached menu removes its items once the trip has
                                    // ended, which matches the menu-less state initUI sets for
                                    // finished orders.
                                    menu?.clear()
                                    showLoading(false)

                                    updateTitle("已结束")
                                    binding.btnTravel.visibility = View.GONE
                                }
                                it.isFailure -> {
                                    showLoading(false)
                                    toast(it.exceptionOrNull()?.message ?: return@observe)
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Each call registers another observer on the result of getMyHitchOrders, which feeds both the
     * button state and the list.
     */
    fun queryMyOrder(orderId: Int) {
        viewModel.getMyHitchOrders(orderId).observe(this) {
            // A failure gives null and a successful empty result gives an empty list, and both
            // disable the button. Only a non-empty list enables it.
            binding.btnTravel.isEnabled = !(it.getOrNull()?.isEmpty() ?: true)
            createOrUpdateAdapter(it.getOrNull())
        }
    }

    /**
     * The first call builds the adapter and wires the diff callback, the empty view and the row
     * button listener. Every call then passes the list to setDiffNewData.
     */
    private fun createOrUpdateAdapter(list: List<OrderInfo>?) {
        if (adapter == null) {
            adapter = HitchOrdersAdapter()
            binding.rvOrders.adapter = adapter
            binding.rvOrders.setDivider(1)
            adapter?.apply {
                setDiffCallback(object : DiffUtil.ItemCallback<OrderInfo>() {
                    override fun areItemsTheSame(oldItem: OrderInfo, newItem: OrderInfo): Boolean {
                        // Status is part of identity, so a row whose status changes is removed and
                        // re-inserted rather than moved. A row with the same id and status is
                        // rebound when any of its other fields changed.
                        return oldItem.id == newItem.id && oldItem.status == newItem.status
                    }

                    override fun areContentsTheSame(oldItem: OrderInfo, newItem: OrderInfo): Boolean {
                        // Uses OrderInfo's equals, so a row is rebound whenever that reports a
                        // difference.
                        return oldItem == newItem
                    }

                })
                setEmptyView(R.layout.order_empty)
                setOnItemChildClickListener { _, view, position ->
                    when (view.id) {
                        R.id.btn_navi -> {
                            // Start point and waypoints are passed as null. The Poi carries only
                            // the row's end coordinates, with an empty id and name.
                            val endPoiLatLng = data[position].endPoint!!.toLatLng()

                            val endPoi = Poi("", endPoiLatLng, "")
                            val naviParams = AmapNaviParams(null, null, endPoi, AmapNaviType.DRIVER, AmapPageType.ROUTE)
                            AmapNaviPage.getInstance().showRouteActivity(requireContext(), naviParams, null)
                        }
                        R.id.btn_collection -> {
                            val startDialog = BottomAlertDialog.Builder()
                                    .setTitle("代收")
                                    .setMessage("确定代收现金么?\n请仔细核对收款金额")
                                    .setPositiveButton("确定") {
                                        val latLng = LocationManager.instance.currLocation

                                        // point is null when no location is known, yet
                                        // collectionMoney is still called. The start and end trip
                                        // paths skip the request in that case.
                                        val point = latLng?.let {
                                            "${it.latitude},${it.longitude}"
                                        }

                                        // position is captured when the row button is tapped, but
                                        // data is read only after the dialog is confirmed.
                                        collectionMoney(data[position].id, point)
                                    }
                            startDialog.show(childFragmentManager)
                        }
                        R.id.btn_call -> {
                            makeDial(data[position].userPhone!!)
                        }
                    }
                }
            }
        }
        // A failed query passes null rather than an empty list.
        adapter!!.setDiffNewData(list?.toMutableList())
    }

    /**
     * On success the list is reloaded for this fragment's own orderId, not for the sub-order id
     * passed in.
     */
    fun collectionMoney(orderId: Int, point: String?) {
        viewModel.collectionMoney(orderId, point).observe(viewLifecycleOwner) {
            when {
                it.isLoading -> {
                    showLoading()
                }
                it.isSuccess -> {
                    showLoading(false)

                    queryMyOrder(this.orderId)
                }
                it.isFailure -> {
                    showLoading(false)
                    toast(it.exceptionOrNull()?.message ?: return@observe)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_create -> {
                // The callback receives the dialog and its filled params. orderId ties the new
                // sub-order to this order, and the dialog stays open until creation succeeds.
                val f = CreateHitchOrderDialog.newInstance { dialog, params ->
                    params.orderId = orderId

                    viewModel.createHitchOrder(params).observe(viewLifecycleOwner) {
                        when {
                            it.isLoading -> {
                                showLoading()
                            }
                            it.isSuccess -> {
                                showLoading(false)

                                dialog.dismiss()
                                queryMyOrder(orderId)
                            }
                            it.isFailure -> {
                                showLoading(false)
                                toast(it.exceptionOrNull()?.message ?: return@observe)
                            }
                        }
                    }
                }
                f.show(childFragmentManager, null)
                true
            }
            R.id.menu_service -> {
                // Dials the returned number only on success. Failures and loading states do
                // nothing.
                viewModel.queryServiceTel(orderId).observe(viewLifecycleOwner) {
                    it?.getOrNull()?.let {
                        makeDial(it)
                    }
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Kept so that ending the trip can clear the items later. Clearing before inflating avoids
        // duplicate items when the menu is rebuilt.
        this.menu = menu
        menu.clear()
        inflater.inflate(R.menu.menu_order_hitch, menu)
    }

    override fun onDestroyView() {
        // Pairs with the registration in initUI, so the socket manager stops calling back into a
        // view that no longer exists.
        MessageManager.instance.removeOrderListener(this)
        super.onDestroyView()
    }

    override fun onMessageReceived(msg: Message?) {
        // Events 1 and 2 are handled the same way. Other events and a null message are ignored.
        when (msg?.event) {
            2,
            1 -> {
                val orderId = msg.body?.orderId
                // An event for another order id reloads this order's list. An event carrying this
                // order's own id closes the activity.
                if (orderId != this.orderId) {
                    queryMyOrder(this.orderId)
                } else {
                    activity?.finish()
                }
            }
        }
    }

}
