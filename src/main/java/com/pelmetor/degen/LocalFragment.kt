/*
 * Shows a fragment whose three text views each open a web screen: yinsi starts FailActivity, xieyi
 * starts CommonActivity and beian starts AddActivity.
 */
package com.pelmetor.degen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.bashfu.degen.R

class LocalFragment : Fragment() {

    private var rootView: View? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept in rootView so that onActivityCreated can attach listeners to
        // it after inflation.
        rootView = inflater.inflate(R.layout.frament_custom, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each lookup is null-safe, so if the layout lacks one of these ids, that link does
        // nothing.
        rootView?.findViewById<TextView>(R.id.yinsi)?.setOnClickListener {
            startActivity(Intent(context,FailActivity::class.java));
        }
        rootView?.findViewById<TextView>(R.id.xieyi)?.setOnClickListener {
            startActivity(Intent(context,CommonActivity::class.java));
        }
        rootView?.findViewById<TextView>(R.id.beian)?.setOnClickListener {
            startActivity(Intent(context,AddActivity::class.java));
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
