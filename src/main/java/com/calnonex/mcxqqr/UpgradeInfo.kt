package com.calnonex.mcxqqr

import java.io.Serializable

class UpgradeInfo : Serializable
