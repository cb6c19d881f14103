{"title":"截图二","imgs":["p/9_lit.jpg","p/10_lit.jpg"],"descs":["第一张","第二张"]}
