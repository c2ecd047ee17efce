/*
 * Binds the generic Bmob save request base to PartJob, and adds nothing else.
 */
package com.dranoto.nhytc.ui.view.data.request;

import com.dranoto.nhytc.domain.PartJob;
import com.dranoto.nhytc.ui.view.base.BaseBmobSaveRequest;

public class DemoSave extends BaseBmobSaveRequest<PartJob> {
}
