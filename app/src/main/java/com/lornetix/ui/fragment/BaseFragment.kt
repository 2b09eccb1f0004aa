/*
 * Base for fragments that inflate their ViewBinding by reflection, can host an AMap map, and show
 * a loading spinner. onCreateView resolves the subclass's VB type argument and calls its static
 * inflate. onViewCreated then calls initUI, so binding is ready there. A subclass with a map calls
 * bindMap from initUI. After that, the resume, pause and destroy-view callbacks forward to the
 * stored MapView.
 */
package com.lornetix.ui.fragment

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.amap.api.maps.AMap
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.lornetix.DriverApp
import com.lornetix.viewmodel.AppViewModel

import java.lang.reflect.ParameterizedType

import org.jetbrains.anko.dip

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    companion object {
        /**
         * The value lies inside the 12 to 20 zoom range that initMapUI sets.
         */
        const val ZOOM_LEVEL = 16.8f
    }

    private var _binding: VB? = null

    private var contentView: View? = null

    /**
     * This throws NullPointerException if read before onCreateView has run.
     */
    val binding: VB
        get() = _binding!!

    /**
     * Calling moveToPoint before bindMap throws UninitializedPropertyAccessException.
     */
    lateinit var map: AMap

    private var mapView: MapView? = null

    /**
     * This is kept so that bindMap, which runs later from initUI, can pass the state to
     * MapView.onCreate.
     */
    private var savedInstanceState: Bundle? = null

    private var hasInitData = false

    val shareViewModel by lazy {
        // The application object acts as the ViewModelStoreOwner, so one AppViewModel is shared by
        // every activity and fragment for the life of the process.
        ViewModelProvider(
            requireActivity().application as DriverApp,
            ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
        )[AppViewModel::class.java]
    }

    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(requireContext()).apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setMessage("加载中,请稍候...")
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        println("BaseFragment.onCreateView => ${javaClass.simpleName}")
        this.savedInstanceState = savedInstanceState
        // This works only when the concrete class directly extends BaseFragment with a type
        // argument. AboutFragment yields FragmentAboutBinding, but a subclass of AboutFragment
        // would fail the ParameterizedType cast.
        val method = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0].let {
            it as Class<*>
        }.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
        // The receiver is null because inflate is static. attachToParent is false because the
        // fragment manager adds the returned root itself.
        _binding = method.invoke(null, layoutInflater, container, false) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    fun bindMap(mapView: MapView) {
        // The MapView must receive onCreate before any other lifecycle call that is forwarded
        // below.
        mapView.onCreate(savedInstanceState)
        this.mapView = mapView
        map = mapView.map
        initMapUI()
    }

    private fun initMapUI() {
        map.setMinZoomLevel(12f)
        map.setMaxZoomLevel(20f)
        map.uiSettings?.apply {
            setZoomControlsEnabled(false)
            setScaleControlsEnabled(false)
            setRotateGesturesEnabled(false)
            setTiltGesturesEnabled(false)
            setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT)
            // dip converts dp to pixels for the screen density, so the logo clears a bottom area
            // 56dp high.
            setLogoBottomMargin(requireActivity().dip(56))
            setLogoLeftMargin(requireActivity().dip(16))
        }
    }

    /**
     * With isZoom set to false the current zoom is kept and only the centre moves.
     */
    fun moveToPoint(latLng: LatLng, isZoom: Boolean = true) {
        map.animateCamera(
            if (isZoom)
                CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_LEVEL)
            else
                CameraUpdateFactory.newLatLng(latLng)
        )
    }

    /**
     * The dialog is built on first use. That requires an attached context, even when the first
     * call only dismisses it.
     */
    fun showLoading(isShow: Boolean = true) {
        if (isShow) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }

    abstract fun initUI()

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onDestroyView() {
        println("BaseFragment.onDestroyView => ${javaClass.simpleName}")
        // The map is destroyed before super.onDestroyView while the view still exists.
        mapView?.onDestroy()
        super.onDestroyView()
    }
}
