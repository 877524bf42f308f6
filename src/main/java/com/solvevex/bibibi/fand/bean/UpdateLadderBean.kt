package com.solvevex.bibibi.fand.bean

/**
 * Reply of the ladder report.
 */
class UpdateLadderBean : BaseBean()
