package com.solvetia.ykbudzf.videodetail

import b.c.a.b.ObjectUtils
import b.m.b.c.Callback
import b.m.c.Call
import b.n.f.LogUtils
import b.n.g.ResponseObserver
import com.blankj.utilcode.util.ToastUtils
import com.solvetia.mcxqqr.BarrageBean
import com.solvetia.mcxqqr.BaseBean
import h.a.a.a.c_2
import h.a.a.b.a.d_2
import h.a.a.b.a.f_2
import h.a.a.b.a.l_2
import h.a.a.b.b.a

class DetailAt {

    class Loader{

        class LoadCallback : Callback<Any>

        {
            override fun onStart(call: Call<Any>?) {
                LogUtils.log(decode("").intern())
            }

            override fun onFailure(call: Call<Any>?) {
                LogUtils.log(decode("").intern())
                ToastUtils.w(decode("").intern())
            }

            // Decodes an XOR-obfuscated string
            private fun decode(s: String): String {
                val builder = StringBuilder()
                val cs = s.toCharArray()
                for (i in cs.indices) {
                    when (i % 4) {
                        0 -> builder.append((cs[i].toInt() xor 0x3ed78).toChar())
                        1 -> builder.append((cs[i].toInt() xor 0x5856f660).toChar())
                        2 -> builder.append((cs[i].toInt() xor 0x4352d242).toChar())
                        else -> builder.append(cs[i].toInt().inv().toChar())
                    }
                }
                return builder.toString()
            }
        }
    }

    class PlayerCallback constructor(val at: DetailAt) : c_2.d_2{
        override fun b() {
        }

        override fun d() {
        }

        override fun e(event: d_2) {
        }

        override fun g(info: f_2) {
        }

        // Decodes an XOR-obfuscated string
        private fun decode(s: String): String {
            val builder = StringBuilder()
            val cs = s.toCharArray()
            for (i in cs.indices) {
                when (i % 4) {
                    0 -> builder.append((cs[i].toInt() xor 0x40c32).toChar())
                    1 -> builder.append((cs[i].toInt() xor 0x58641e61).toChar())
                    2 -> builder.append((cs[i].toInt() xor 0x52770233).toChar())
                    else -> builder.append(cs[i].toInt().inv().toChar())
                }
            }
            return builder.toString()
        }
    }

    class DanmakuRunnable(val at: DetailAt, val list : List<BarrageBean>) : Runnable{
        override fun run() {
            if( list.isNotEmpty() ){
                for ( barrage in list){
                    at.addDanmaku( barrage.content ?:"", barrage.watch_time * 1000L, barrage.flag )
                }
            }
        }

        // Decodes an XOR-obfuscated string
        private fun decode(s: String): String {
            val builder = StringBuilder()
            val cs = s.toCharArray()
            for (i in cs.indices) {
                when (i % 4) {
                    0 -> builder.append((cs[i].toInt() xor 0x4ef0c).toChar())
                    1 -> builder.append((cs[i].toInt() xor 0x59dfb3bb).toChar())
                    2 -> builder.append((cs[i].toInt() xor 0xae5e6828.toInt()).toChar())
                    else -> builder.append(cs[i].toInt().inv().toChar())
                }
            }
            return builder.toString()
        }
    }

    class ConfigProvider : a()
    {
        override fun e(): l_2 {
            return h.a.a.b.a.r.f_2()
        }

        // Decodes an XOR-obfuscated string
        private fun decode(s: String): String {
            val builder = StringBuilder()
            val cs = s.toCharArray()
            for (i in cs.indices) {
                when (i % 4) {
                    0 -> builder.append((cs[i].toInt() xor 0x45399).toChar())
                    1 -> builder.append((cs[i].toInt() xor 0x587f6fa9).toChar())
                    2 -> builder.append((cs[i].toInt() xor 0xb8cbbafb.toInt()).toChar())
                    else -> builder.append(cs[i].toInt().inv().toChar())
                }
            }
            return builder.toString()
        }
    }

    class LogCallback : Callback<Any>
    {
        override fun onStart(call: Call<Any>?) {
            LogUtils.log(decode("").intern())
        }

        override fun onFailure(call: Call<Any>?) {
            LogUtils.log(decode("").intern())
        }

        // Decodes an XOR-obfuscated string
        private fun decode(s: String): String {
            val builder = StringBuilder()
            val cs = s.toCharArray()
            for (i in cs.indices) {
                when (i % 4) {
                    0 -> builder.append((cs[i].toInt() xor 0x45ad8).toChar())
                    1 -> builder.append((cs[i].toInt() xor 0x58805425).toChar())
                    2 -> builder.append((cs[i].toInt() xor 0xba47ae55.toInt()).toChar())
                    else -> builder.append(cs[i].toInt().inv().toChar())
                }
            }
            return builder.toString()
        }

    }

    class BeanObserver : ResponseObserver<BaseBean>()
    {
        override fun getBeanType(): Class<BaseBean> {
            return BaseBean::class.java
        }

        override fun onSuccess(bean: BaseBean) {
            super.onSuccess(bean)
            LogUtils.log(ObjectUtils.toText(bean).toString())
        }

        // Decodes an XOR-obfuscated string
        private fun decode(s: String): String {
            val builder = StringBuilder()
            val cs = s.toCharArray()
            for (i in cs.indices) {
                when (i % 4) {
                    0 -> builder.append((cs[i].toInt() xor 0x48f54).toChar())
                    1 -> builder.append((cs[i].toInt() xor 0x588fd82a).toChar())
                    2 -> builder.append((cs[i].toInt() xor 0xef48659d.toInt()).toChar())
                    else -> builder.append(cs[i].toInt().inv().toChar())
                }
            }
            return builder.toString()
        }
    }
}
