{"title":"装备一","imgs":["p/11_lit.jpg","p/12_lit.jpg"],"descs":["第一张","第二张"]}
