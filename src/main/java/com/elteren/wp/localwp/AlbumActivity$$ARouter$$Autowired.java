/*
 * Copies three launch extras onto an AlbumActivity whenever inject is called, each under the same
 * key as its field. Each read passes the field's current value as the default.
 */
package com.elteren.wp.localwp;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills the @Autowired fields of AlbumActivity from its intent extras; a missing extra leaves the
 * field's initial value.
 */
public class AlbumActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target other than an AlbumActivity throws ClassCastException here.
    AlbumActivity substitute = (AlbumActivity)target;
    substitute.albumType = substitute.getIntent().getIntExtra("albumType", substitute.albumType);
    substitute.selectFile = substitute.getIntent().getBooleanExtra("selectFile", substitute.selectFile);
    // The extra must be stored as a long; an int under this key does not match the type, so Bundle
    // returns the default and the field is kept.
    substitute.maxFileSize = substitute.getIntent().getLongExtra("maxFileSize", substitute.maxFileSize);
  }
}
