{"title":"美女一","imgs":["p/1_lit.jpg","p/2_lit.jpg","p/15_lit.jpg"],"descs":["第一张","第二张","第三张"]}
