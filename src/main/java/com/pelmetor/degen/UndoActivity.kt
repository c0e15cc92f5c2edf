package com.pelmetor.degen

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class UndoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val prefs= getSharedPreferences("sp_data", Context.MODE_PRIVATE);
        val editor=prefs.edit();

        // A missing "agree" key reads as false, showing the dialog; HomeActivity starts when it is
        // already stored as true, or once the user agrees.
        val agreed= prefs.getBoolean("agree",false)
        if(!agreed) {
            val protocolDialog = ProtocolDialog(this)
            protocolDialog.setProtocolListener(object : ProtocolDialog.ProtocolListener {
                override fun onAgree() {
                    editor.putBoolean("agree", true).apply()
                    startActivity(Intent(this@UndoActivity, HomeActivity::class.java))
                    finish();
                }

                override fun onDisagree() {
                    finish();
                }
            })
            protocolDialog.show()
        }else {
            val intent = Intent(this,HomeActivity::class.java)
            startActivity(intent);
            finish();
        }
    }
}
