/*
 * Shows a trip-record screen with two order lists, unfinished and finished, each fed by its own
 * LiveData from MainViewModel. init sets the toolbar title and observes both LiveData. Each
 * emission toggles the header and list visibility and passes the list to a lazily created
 * OrderAdapter, which attaches itself to its RecyclerView on first use. Tapping a row's voice
 * button plays that order's voiceUrl on the shared MediaPlayer, and tapping the row opens a hitch,
 * voice-trip or trip screen chosen from orderType and usertype.
 */
package com.lornetix.ui.activity

import android.media.MediaPlayer
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.lornetix.R
import com.lornetix.databinding.ActivityOrderBinding
import com.lornetix.manager.MediaPlayerManager
import com.lornetix.manager.ToolbarManager
import com.lornetix.model.OrderInfo
import com.lornetix.ui.adapter.OrderAdapter
import com.lornetix.viewmodel.MainViewModel
import org.jetbrains.anko.startActivity

class OrderActivity : BaseVBActivity<MainViewModel, ActivityOrderBinding>(), ToolbarManager,
    MediaPlayerManager {

    /**
     * Lazy, so the toolbar view is read from binding only when the toolbar is first used.
     */
    override val toolbar by lazy { binding.layoutToolbar.root }

    /**
     * Created on first access; both lists' voice buttons use this one player, which onDestroy
     * releases.
     */
    override val mp by lazy { MediaPlayer() }

    /**
     * First accessed inside the unfinished-orders observer, so the RecyclerView wiring and
     * listeners in this block run once, on the first emission.
     */
    private val unfinishedOrdersAdapter by lazy {
        OrderAdapter().also { adapter ->
            binding.rvUnfinishedOrders.adapter = adapter
            adapter.setDiffCallback(object : DiffUtil.ItemCallback<OrderInfo>() {
                override fun areItemsTheSame(oldItem: OrderInfo, newItem: OrderInfo): Boolean {
                    // Identity includes status, so an order whose status changes counts as a
                    // different item and DiffUtil removes the old row and inserts a new one.
                    return oldItem.id == newItem.id && oldItem.status == newItem.status
                }

                override fun areContentsTheSame(oldItem: OrderInfo, newItem: OrderInfo): Boolean {
                    // Always true, so a row matched by id and status is never rebound, and changes
                    // to its other fields do not show through the diff.
                    return true
                }
            })
            // Only views registered here reach the child-click listener below.
            adapter.addChildClickViewIds(R.id.btn_voice_play)
            adapter.setOnItemChildClickListener { _, _, position ->
                adapter.data[position].voiceUrl?.let {
                    // Rows with a null voiceUrl ignore the tap, and the completion callback does
                    // nothing.
                    playMedia(it) {}
                }
            }
            adapter.setOnItemClickListener { _, _, position ->
                adapter.data[position].orderType.let {
                    // Order type 6 is shown on the hitch screen
                    if (it != null && it == 6) {
                        // For example, an order with orderType 6 opens HitchActivity with its id,
                        // start and end names and status; any other value, including null, goes to
                        // the user-type check.
                        startActivity<HitchActivity>(
                            "orderId" to adapter.data[position].id,
                            "startName" to adapter.data[position].startLocation,
                            "endName" to adapter.data[position].endLocation,
                            "status" to adapter.data[position].status
                        )
                    } else {
                        adapter.data[position].usertype.let { userType ->
                            // User type 5 is shown on the voice trip screen
                            if (userType == null || userType != 5) {
                                Log.e("??????????", "????????")
                                TripActivity.open(this, adapter.data[position].id)
                            } else {
                                val data = adapter.getItem(position)
                                startActivity<VoiceTripActivity>(
                                    "voice_trip_state" to data.status,
                                    "service_call" to data.serviceCall,
                                    "order_id" to data.id,
                                    "order_nickname" to if (data.userInfo == null) data.userPhone else data.userInfo?.nickName,
                                    "order_phone" to data.userPhone,
                                    "voice_url" to data.voiceUrl
                                )
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Same diff rules and click routing as the unfinished-orders adapter, so a routing change must
     * be made in both blocks.
     */
    private val finishedOrdersAdapter by lazy {
        OrderAdapter().also { adapter ->
            binding.rvFinishedOrders.adapter = adapter
            adapter.setDiffCallback(object : DiffUtil.ItemCallback<OrderInfo>() {
                override fun areItemsTheSame(oldItem: OrderInfo, newItem: OrderInfo): Boolean {
                    return oldItem.id == newItem.id && oldItem.status == newItem.status
                }

                override fun areContentsTheSame(oldItem: OrderInfo, newItem: OrderInfo): Boolean {
                    return true
                }
            })
            adapter.addChildClickViewIds(R.id.btn_voice_play)
            adapter.setOnItemChildClickListener { _, _, position ->
                adapter.data[position].voiceUrl?.let {
                    playMedia(it) {}
                }
            }
            adapter.setOnItemClickListener { _, _, position ->
                adapter.data[position].orderType.let {
                    // Order type 6 is shown on the hitch screen
                    if (it != null && it == 6) {
                        startActivity<HitchActivity>(
                            "orderId" to adapter.data[position].id,
                            "startName" to adapter.data[position].startLocation,
                            "endName" to adapter.data[position].endLocation,
                            "status" to adapter.data[position].status
                        )
                    } else {
                        // Reads through getItem here, where the unfinished-orders listener reads
                        // adapter.data; both look up the row at the clicked position.
                        adapter.getItem(position).usertype.let { userType ->
                            // User type 5 is shown on the voice trip screen
                            if (userType == null || userType != 5) {
                                TripActivity.open(this, adapter.data[position].id)
                            } else {
                                val data = adapter.getItem(position)
                                startActivity<VoiceTripActivity>(
                                    "voice_trip_state" to data.status,
                                    "service_call" to data.serviceCall,
                                    "order_id" to data.id,
                                    "order_nickname" to if (data.userInfo == null) data.userPhone else data.userInfo?.nickName,
                                    "order_phone" to data.userPhone,
                                    "voice_url" to data.voiceUrl
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun init() {
        initToolbar(this, "行程记录")

        // Safe call: if this LiveData is null, no observer is registered and the adapter is never
        // created.
        viewModel.unfinishedOrdersData?.observe(this) { list ->
            binding.run {
                // A null or empty list hides both the header and the list, but the list is still
                // passed to the adapter below.
                tvUnfinished.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
                rvUnfinishedOrders.visibility =
                    if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
                unfinishedOrdersAdapter.setDiffNewData(list)
            }
        }

        // Same handling as the unfinished list, applied to the finished header, RecyclerView and
        // adapter.
        viewModel.finishedOrdersData?.observe(this) { list ->
            binding.run {
                tvFinished.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
                rvFinishedOrders.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
                finishedOrdersAdapter.setDiffNewData(list)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player shared by both lists once the activity is torn down.
        releaseMedia()
    }

}
