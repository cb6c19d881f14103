{"title":"截图一","imgs":["p/7_lit.jpg","p/8_lit.jpg"],"descs":["第一张","第二张"]}
