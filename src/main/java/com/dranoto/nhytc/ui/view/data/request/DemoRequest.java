/*
 * Binds the generic Bmob query request base to PartJob and to a query over PartJob, and adds
 * nothing else.
 */
package com.dranoto.nhytc.ui.view.data.request;

import cn.bmob.v3.BmobQuery;

import com.dranoto.nhytc.domain.PartJob;
import com.dranoto.nhytc.ui.view.base.BaseBmobQueryRequest;

public class DemoRequest extends BaseBmobQueryRequest<PartJob, BmobQuery<PartJob>> {
}
